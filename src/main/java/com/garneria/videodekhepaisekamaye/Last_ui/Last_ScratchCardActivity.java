/*
 * Runs a scratch-card screen where the hidden prize is a random 1 to 20 points, and scratching
 * past 30% of the card pays it out. The remaining count ("scratch"), the running total
 * ("scratchCount") and the last refill date ("checkInDateScratch") are kept as strings through
 * PrefsHelper. onCreate styles the window, starts a native ad load and a rewarded video load,
 * fills the labels and wires the watch button and the scratch listener. Each paid scratch lowers
 * the count, raises the total, credits pointsWon, shows a win dialog and starts a 30 s
 * ScratchCountDownTimer. A finished rewarded video refills the count through onRewarded, and
 * populateNativeAdView copies a loaded native ad's assets into its view.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garneria.videodekhepaisekamaye.Last_widget.Last_AppController;
import com.garneria.videodekhepaisekamaye.Last_widget.Last_ScratchCardView;
import com.garneria.videodekhepaisekamaye.R;

import ads.AdRequest;
import ads.NativeAdLoader;
import ads.VideoControl;
import ads.VideoSettings;

import adsinternal.AdClientFactory;
import adsinternal.AdListenerBridge;
import adsinternal.AdLoaderBuilderBridge;
import adsinternal.MediationAdapterCreator;
import adsinternal.NativeImage;
import adsinternal.NativeOptionsParcel;
import adsinternal.RewardData;
import adsinternal.UnifiedNativeAdData;
import adsinternal.UnifiedNativeAdListenerBridge;

import androidx.appcompat.app.AppCompatActivity;

import formats.NativeAdContent;
import formats.NativeOptions;

import nativeads.NativeAdEventsListener;
import nativeads.NativeAdLoadedHandler;

import q8.PrefsHelper;
import q8.ScratchCountDownTimer;

import reward.RewardedVideo;
import reward.RewardedVideoListener;

import support.Assertions;

import app.util.AppUtils;

import java.util.Random;

/**
 * Implements RewardedVideoListener so rewardedAd reports back here; of those callbacks only
 * onRewarded changes any state.
 */
public class Last_ScratchCardActivity extends AppCompatActivity implements RewardedVideoListener {

    /**
     * Created and loaded in onCreate with this activity as listener; the watch button shows it
     * only when isLoaded is true.
     */
    public RewardedVideo rewardedAd;

    public Activity activity;
    /**
     * Read once in onCreate, so a screen left open past midnight still compares against the
     * earlier date.
     */
    public String checkInDate;

    public TextView pointsText;
    public TextView scratchLeftText;
    /**
     * The view fields below are static, so each onCreate overwrites them and every reader of the
     * class sees the most recently created screen's views.
     */
    public static TextView timeLeftText;
    public static TextView watchButton;
    public static Last_ScratchCardView scratchCard;
    public static LinearLayout messageLayout;
    public static TextView messageText;
    public Dialog winDialog;
    /**
     * The prize currently under the card; generateRandomPoints sets it, and the scratch listener
     * credits whatever it holds at that moment.
     */
    public int pointsWon;

    public FrameLayout adContainer;

    /**
     * Compares the stored count with the string "0": an empty count gives a red tint and white
     * text, anything else a white tint and black text. The tint goes on the label's background
     * drawable, so the layout must give that label a background.
     */
    public void updateScratchLeftColor() {
        try {
            // Check if scratch is 0
            if (PrefsHelper.getScratch().equals("0")) {
                scratchLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
                scratchLeftText.setTextColor(getResources().getColor(R.color.white)); // Ensure text is readable on red
                                                                                      // background
            } else {
                scratchLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white),
                        PorterDuff.Mode.SRC_ATOP);
                scratchLeftText.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing colour resource is caught; the label then keeps its previous colours.
            e.printStackTrace();
        }
    }

    /**
     * nextInt(20) yields 0 to 19, so adding 1 gives 1 to 20; for example 0 becomes 1 and 19
     * becomes 20. The value is stored in pointsWon as well as returned, so each call replaces the
     * prize that scratching will pay.
     */
    public String generateRandomPoints() {
        // Random number from 1 to 20
        pointsWon = new Random().nextInt(20) + 1;
        return String.valueOf(pointsWon);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, which is why the null check must come
        // before isConnectedOrConnecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The video reward resets the count to 5 and uses up the day's refill. It then shows the card
     * again and hides the watch prompt.
     */
    @Override
    public void onRewarded(RewardData rewardData) {
        // Reset scratch count in SharedPreferences
        PrefsHelper.putString("scratch", "5");
        // Storing the current date here is what makes later taps on the watch button answer "Come
        // Back tomorrow" for the rest of this date.
        PrefsHelper.putString("checkInDateScratch", checkInDate);
        scratchLeftText.setText("Scratch Left : " + PrefsHelper.getScratch());

        // Update the background color to white and text color to black
        updateScratchLeftColor();

        // Show scratch card
        scratchCard.setVisibility(View.VISIBLE);
        watchButton.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh dialog on each call and keeps it in winDialog. Because it is not cancelable,
     * back and outside taps leave it open, so the OK image is the only way to close it.
     */
    public void showWinDialog(String points) {
        PrefsHelper.playSound(R.raw.dialog);
        winDialog = new Dialog(this);
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winDialog.setContentView(R.layout.dialog_congratulation);
        winDialog.setCancelable(false);
        // A transparent window background lets only the layout's own shape show around the
        // content.
        winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title = winDialog.findViewById(R.id.lst_tvTitle);
        TextView winPoints = winDialog.findViewById(R.id.lst_tvwinpoint);
        ImageView okButton = winDialog.findViewById(R.id.ok);

        title.setText("Congratulations");
        winPoints.setText("You Win " + points + " points!");

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PrefsHelper.playBounceAnimation(okButton);
                winDialog.dismiss();
            }
        });

        winDialog.show();
    }

    /**
     * Back finishes this screen and brings Last_MainActivity forward with a slide transition: the
     * one beneath it, or a new one if none is there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, Last_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be looked up before the label text and visibility calls below, and
        // checkInDate must be set before the watch button can compare dates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastactivity_scratch_card);
        activity = Last_ScratchCardActivity.this;
        checkInDate = AppUtils.getCurrentDate();
        // Bar colouring needs API 21; on older devices the window keeps its default bars and
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            Drawable background = activity.getResources().getDrawable(R.drawable.app_bg1);

            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the bar colour calls have no effect;
            // transparent bars let the app_bg1 window background show behind them.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }

        PrefsHelper.setupToolbar(activity, getResources().getString(R.string.onl_scratch), true);

        adContainer = findViewById(R.id.fl_adplaceholder);

        // Build and load the native ad
        String adUnitId = getString(R.string.AdMob_Native);
        Assertions.checkNotNull(this, "context cannot be null");
        // The loader is configured one step at a time. Each bridge call can throw RemoteException,
        // which is logged and skipped, so a failed step leaves the loader without that listener or
        // option while setup continues.
        AdLoaderBuilderBridge loaderBuilder = AdClientFactory.instance.loaderBuilderFactory.create(this, adUnitId,
                new MediationAdapterCreator());
        NativeAdLoadedHandler loadedHandler = new NativeAdLoadedHandler(this);
        try {
            loaderBuilder.addUnifiedNativeAdListener(new UnifiedNativeAdListenerBridge(loadedHandler));
        } catch (RemoteException e) {
            Assertions.warn("Failed to add google native ad listener", e);
        }
        // Default video settings are wrapped into the native options handed to the builder.
        VideoSettings videoSettings = new VideoSettings.Builder().build();
        NativeOptions.Builder optionsBuilder = new NativeOptions.Builder();
        optionsBuilder.videoSettings = videoSettings;
        NativeOptions nativeOptions = optionsBuilder.build();
        try {
            loaderBuilder.setNativeOptions(new NativeOptionsParcel(nativeOptions));
        } catch (RemoteException e) {
            Assertions.warn("Failed to specify native ad options", e);
        }
        NativeAdEventsListener adListener = new NativeAdEventsListener(this);
        try {
            loaderBuilder.setAdListener(new AdListenerBridge(adListener));
        } catch (RemoteException e) {
            Assertions.warn("Failed to set AdListener.", e);
        }
        NativeAdLoader adLoader;
        try {
            adLoader = new NativeAdLoader(this, loaderBuilder.build());
        } catch (RemoteException e) {
            Assertions.error("Failed to build AdLoader.", e);
            // A failed build leaves adLoader null, and the check below then skips the request, so
            // the screen works without a native ad.
            adLoader = null;
        }

        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        // Initialize Views
        pointsText = (TextView) findViewById(R.id.lst_tvPoint);
        scratchCard = (Last_ScratchCardView) findViewById(R.id.lst_scratchCard);
        messageLayout = (LinearLayout) findViewById(R.id.lstlin_msg);
        messageText = (TextView) findViewById(R.id.lst_tvmsg);
        watchButton = (Button) findViewById(R.id.lst_btnWatch);
        scratchLeftText = (TextView) findViewById(R.id.lst_tvScratchLeft);

        // The cover drawable has to be set before the user can scratch, because it is what hides
        // the points label.
        scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_draw1));

        // Loading starts here so that isLoaded can already be true when the user runs out and taps
        // the watch button.
        this.rewardedAd = Assertions.getRewardedVideo(this);
        this.rewardedAd.setListener(this);
        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ad
        this.rewardedAd.load(getResources().getString(R.string.rewarded_ad_id), adRequest);

        timeLeftText = (TextView) findViewById(R.id.lst_tvtimelft);

        // The first prize is drawn here, before any scratch can happen, so pointsWon is never paid
        // out while still at its default of zero.
        pointsText.setText(generateRandomPoints() + " Pt");
        scratchLeftText.setText("Scratch Left : " + PrefsHelper.getScratch());
        timeLeftText.setText("Time Left : 00");

        // With no scratches left, the card is swapped for the watch prompt only when
        // Last_AppController.scratchTimerRunning is false. Otherwise the card stays visible with a red
        // counter.
        if (PrefsHelper.getScratch().equals("0")) {
            scratchLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            scratchLeftText.setTextColor(getResources().getColor(R.color.white));
            if (!Last_AppController.scratchTimerRunning) {
                messageText.setText("Please watch video ad to get more scratch.");
                scratchCard.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                watchButton.setVisibility(View.VISIBLE);
            }

        } else {
            scratchLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
            scratchLeftText.setTextColor(getResources().getColor(R.color.black));
        }
        // When no refill was ever recorded the stored date defaults to "0". A date equal to
        // checkInDate blocks the refill for today. An ad that has not finished loading makes the
        // tap do nothing and shows no message.
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad Play
                String lastRefillDate = PrefsHelper.getPrefs().getString("checkInDateScratch", "0");

                if (rewardedAd.isLoaded()) {
                    if (lastRefillDate.equalsIgnoreCase(checkInDate)) {
                        Toast.makeText(Last_ScratchCardActivity.this, "Come Back tomorrow", Toast.LENGTH_SHORT).show();

                    } else {
                        // The date is recorded when the reward arrives, so closing the video
                        // early keeps the day's refill.
                        rewardedAd.show();

                    }

                }

            }

        });

        scratchCard.setOnScratchListener(new Last_ScratchCardView.OnScratchListener() {

            @Override
            public void onScratch(Last_ScratchCardView v, float percent) {
                // percent is a fraction, so 0.3 means 30% of the card has been cleared.
                if (percent > 0.3) {

                    // The counts are read, changed and written back as strings; for example a
                    // count of "5" is stored as "4" and a total of "0" as "1". A stored value that
                    // is not numeric makes parseInt throw.
                    int scratchLeft = Integer.parseInt(PrefsHelper.getScratch()) - 1;
                    int scratchCount = Integer.parseInt(PrefsHelper.getPrefs().getString("scratchCount", "0")) + 1;

                    // The points are credited before the count and the dialog are updated, so the
                    // payout does not depend on the dialog being shown.
                    PrefsHelper.addPoints(pointsWon);

                    PrefsHelper.putString("scratch", String.valueOf(scratchLeft));
                    PrefsHelper.putString("scratchCount", String.valueOf(scratchCount));
                    scratchLeftText.setText("Scratch Left : " + PrefsHelper.getScratch());

                    PrefsHelper.setupToolbar(activity, getResources().getString(R.string.onl_scratch), true);
                    updateScratchLeftColor();

                    showWinDialog(pointsWon + "");
                    // The next prize is drawn 5 s later rather than at once, so the label keeps
                    // showing the amount just won while the dialog is up. The Handler is created
                    // on the UI thread and so posts back to it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            pointsText.setText(generateRandomPoints() + " Pt");
                        }
                    }, 5000);

                    // 30 000 ms in total with a 1 000 ms tick interval.
                    new ScratchCountDownTimer(30000, 1000).start();
                }
            }
        });

    }

    /**
     * Maps each asset view by id inside adView and then fills it. The headline, body and
     * call-to-action views are cast without checks, so the layout must supply a TextView, a
     * TextView and a Button for those ids. setNativeAd runs last so that every asset view is
     * registered before the ad is attached.
     */
    public final void populateNativeAdView(NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        // Apps can check the video controller's hasVideoContent to determine
        // if the ad has a video asset.
        VideoControl videoControl = nativeAd.getVideoControl();
        // The end-of-video callback is set but does nothing.
        videoControl.setLifecycleCallbacks(new VideoControl.LifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // A video ad uses the MediaView and hides the image view. Otherwise the first image is
        // shown, which needs the ad to carry at least one image, since get(0) throws on an empty
        // list.
        if (videoControl.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            NativeImage image = ((UnifiedNativeAdData) nativeAd).images.get(0);
            mainImageView.setImageDrawable(image.drawable);
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are shown only when present.
        if (((UnifiedNativeAdData) nativeAd).icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((UnifiedNativeAdData) nativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            // Rating and advertiser are hidden with INVISIBLE, which keeps their space in the
            // layout, whereas icon, price and store use GONE, which collapses it.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the native ad with the populated ad view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The remaining callbacks do nothing: a failed load starts no retry, and closing the ad
     * without a reward leaves the stored count as it was.
     */
    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoStarted() {

    }
}
