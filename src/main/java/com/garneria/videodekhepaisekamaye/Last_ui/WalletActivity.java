/*
 * Shows the wallet summary: the point balance and the video, spin, scratch and slot counters read
 * from PrefsHelper. A withdraw button opens Last_WalletActivity. An interstitial ad is requested
 * in onCreate and shown over the new screen only if it has loaded by the time of the tap.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdRequest;
import ads.InterstitialAd;

import listeners.InterstitialListener;

import q8.PrefsHelper;

public class WalletActivity extends AppCompatActivity {
    public TextView pointsText, videoCountText, spinCountText, scratchCountText,slotCountText;
    public ImageView withdrawButton;
    public InterstitialAd interstitialAd;
    public Activity activity;

    /**
     * Same back handling as the withdrawal screen: default dispatch, then a slide-right exit.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow(); // in Activity's onCreate() for instance
            Drawable wallpaperDrawable = activity.getResources().getDrawable(R.drawable.app_bg1);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            w.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            w.setBackgroundDrawable(wallpaperDrawable);

        }
        PrefsHelper.setupToolbar(activity, getResources().getString(R.string.wallet),true);
        // The interstitial load starts before the views are bound, so the ad has the most time to
        // load before the first tap.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new InterstitialListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.core.loadAd(adRequest.data);        pointsText = findViewById(R.id.tv_Point);
        videoCountText = findViewById(R.id.tv_VideoCount);
        spinCountText = findViewById(R.id.tv_SpinCount);
        scratchCountText = findViewById(R.id.tv_ScratchCount);
        slotCountText =findViewById(R.id.tv_slotcount);
        pointsText.setText(PrefsHelper.getPointsText());
        // The counters are read as strings, with "0" when a key is missing.
        videoCountText.setText(PrefsHelper.getPrefs().getString("videoCount", "0"));
        spinCountText.setText(PrefsHelper.getSpinCount());
        scratchCountText.setText(PrefsHelper.getPrefs().getString("scratchCount", "0"));
        slotCountText.setText(PrefsHelper.getPrefs().getString("slotCount","0"));

        withdrawButton = findViewById(R.id.btnWithdraw);
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {          PrefsHelper.playBounceAnimation(withdrawButton);

                // The next screen is started before the ad is shown, so the interstitial appears
                // on top of it.
                Intent intent = new Intent(activity, Last_WalletActivity.class);
                startActivity(intent);                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // Show the interstitial only once it has finished loading
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.core.show();
                }
            }
        });
    }

    /**
     * Requests a new ad on the interstitial created in onCreate; it throws NullPointerException if
     * that field is still null.
     */
    public static void loadAd(WalletActivity activity) {
        InterstitialAd interstitialAd = activity.interstitialAd;
        AdRequest build = new AdRequest.Builder().build();
        interstitialAd.core.loadAd(build.data);
    }
}
