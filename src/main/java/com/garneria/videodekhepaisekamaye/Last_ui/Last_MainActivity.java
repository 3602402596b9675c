/*
 * Serves as a menu screen of five tappable layouts that open the wallet, video, spin, scratch-card
 * and slot screens. onCreate must run first: it creates interstitialAd, sets its unit id and
 * listener, starts a load, and only then binds each layout's click listener. The video, spin,
 * scratch-card and slot tiles try to show the interstitial when they open their screen. Only the
 * video tile checks connectivity, and it starts its screen for a result. Back finishes this screen
 * and opens StartActivity.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import ads.InterstitialAdListener;

import com.garneria.videodekhepaisekamaye.R;
import com.garneria.videodekhepaisekamaye.Splash.activity.StartActivity;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdRequest;
import ads.InterstitialAd;

import q8.PrefsHelper;

public class Last_MainActivity extends AppCompatActivity {
    /**
     * Request code sent with the video screen's startActivityForResult. onActivityResult never
     * reads it.
     */
    public int activityRequestCode = 100;
    /**
     * Assigned this in onCreate and stays null before that; the window setup, toolbar setup and
     * toast use it.
     */
    public Activity activity;

    public InterstitialAd interstitialAd;

    public LinearLayout scratchCardLayout;
    public LinearLayout slotLayout;
    public LinearLayout spinLayout;
    public LinearLayout watchVideoLayout;
    public LinearLayout walletLayout;


    /**
     * With no active network this returns false.
     */
    public boolean isInternetConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Loads through the ad's core with a freshly built request. interstitialAd must already be
     * assigned, so this can only run after onCreate has created it.
     */
    public static void loadInterstitialAd(Last_MainActivity activity) {
        activity.interstitialAd.core.loadAd(new AdRequest.Builder().build().data);
    }

    public static void showInterstitialAd(Last_MainActivity activity) {
        InterstitialAd ad = activity.interstitialAd;
        // The ad is shown only when it exists and is loaded; otherwise the tap gets no ad.
        if (ad != null && ad.isLoaded()) {
            activity.interstitialAd.core.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Rebuilds the back toolbar with the app name after any child activity returns, whatever
        // the request or result code.
        PrefsHelper.setupBackToolbar(this.activity, getResources().getString(R.string.app_name));
    }


    @Override
    public void onBackPressed() {
        // finish() runs before super and StartActivity is started afterwards, so back closes this
        // screen and opens StartActivity.
        finish();
        super.onBackPressed();
        startActivity(new Intent(this, StartActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        setContentView(R.layout.lastactivity_main);
        this.activity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.activity.getWindow();
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.app_bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(this.activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(drawable);
        }

        PreferenceManager.getDefaultSharedPreferences(this);
        PrefsHelper.setupBackToolbar(this.activity, getResources().getString(R.string.app_name));

        // The ad is created and its first load starts before any click listener exists. A load
        // that completes before the first tap lets that tap show the ad.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        loadInterstitialAd(this);
        this.watchVideoLayout = (LinearLayout) findViewById(R.id.lst_Watchvideo);
        this.spinLayout = (LinearLayout) findViewById(R.id.lst_Spinner);
        this.scratchCardLayout = (LinearLayout) findViewById(R.id.lst_Scratchcard);
        this.slotLayout = (LinearLayout) findViewById(R.id.lst_Slotmachin);
        this.walletLayout = (LinearLayout) findViewById(R.id.lst_Wallet);
        this.walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wallet is the one tile that opens its screen without trying to show the
                // interstitial.
                PrefsHelper.playBounceAnimation(Last_MainActivity.this.walletLayout);
                Last_MainActivity.this.startActivity(new Intent(Last_MainActivity.this, WalletActivity.class));
                Last_MainActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        this.watchVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, only a short toast appears and no screen opens. With a
                // connection, the screen starts for a result, then the ad is tried and the tile
                // bounces.
                if (Last_MainActivity.this.isInternetConnected()) {
                    Intent intent = new Intent(Last_MainActivity.this, Last_BottomNavigationActivity.class);
                    Last_MainActivity.this.startActivityForResult(intent, Last_MainActivity.this.activityRequestCode);
                    Last_MainActivity.showInterstitialAd(Last_MainActivity.this);
                    PrefsHelper.playBounceAnimation(Last_MainActivity.this.watchVideoLayout);
                    return;
                }
                Toast.makeText(Last_MainActivity.this.activity, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        this.spinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.playBounceAnimation(Last_MainActivity.this.spinLayout);
                Last_MainActivity.this.startActivity(new Intent(Last_MainActivity.this, Last_SpinActivity.class));
                Last_MainActivity.showInterstitialAd(Last_MainActivity.this);
                // overridePendingTransition follows startActivity directly, so the slide applies
                // to that launch.
                Last_MainActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        this.scratchCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.playBounceAnimation(Last_MainActivity.this.scratchCardLayout);
                Last_MainActivity.this.startActivity(new Intent(Last_MainActivity.this, Last_ScratchCardActivity.class));
                Last_MainActivity.showInterstitialAd(Last_MainActivity.this);
                Last_MainActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        this.slotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.playBounceAnimation(Last_MainActivity.this.slotLayout);
                Last_MainActivity.this.startActivity(new Intent(Last_MainActivity.this, Last_SlotActivity.class));
                Last_MainActivity.showInterstitialAd(Last_MainActivity.this);
                Last_MainActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }
}
