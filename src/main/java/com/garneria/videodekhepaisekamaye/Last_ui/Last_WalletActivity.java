/*
 * Shows the withdrawal screen: the stored point balance and spin count, five withdrawal options, a
 * withdraw button and a native ad slot. Tapping an option compares the balance captured when this
 * instance was created with that option's threshold (5000, 8000, 10000, 12000 or 15000). It then
 * either highlights the option and records it in selectedAmount and amountSelected, or clears the
 * selection and shows an error dialog. The withdraw button proceeds only while an option is
 * selected and opens a dialog asking for a 10-character number. Valid input subtracts the amount
 * through PrefsHelper and relaunches the activity so every balance read runs again. onCreate also
 * builds a native ad loader and requests an ad, and populateAdView binds loaded ad content into a
 * UnifiedNativeAdView.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdLoader;
import ads.AdRequest;
import ads.VideoSettings;
import ads.VideoControl;

import listeners.AdListenerImpl;
import listeners.LoadedListener;

import styles.ViewStyles;

import adsinternal.AdListenerBridge;
import adsinternal.UnifiedNativeAdListenerBridge;
import adsinternal.AdClientFactory;
import adsinternal.AdLoaderBuilderBridge;
import adsinternal.UnifiedNativeAdData;
import adsinternal.NativeImage;
import adsinternal.NativeOptionsParcel;
import adsinternal.MediationAdapterCreator;

import formats.NativeOptions;
import formats.NativeAdContent;

import q8.PrefsHelper;

import support.Assertions;

/**
 * The activity is itself the click listener for the five option views; onClick tells them apart by
 * view id.
 */
public class Last_WalletActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The names do not match the amounts used in onClick: option300 needs 5000 points, option500
     * needs 8000, option800 needs 10000, option1000 needs 12000 and option1500 needs 15000.
     */
    public TextView pointsText, option300, option500, option800,option1000 , option1500;
    /**
     * Threshold of the last option accepted in onClick; it only means something while
     * amountSelected is true, and it is the value passed to showPaymentDialog and subtracted
     * there.
     */
    public int selectedAmount;
    /**
     * Boxed Boolean that starts false; the withdraw listener auto-unboxes it to decide between the
     * payment dialog and the "Please Select Amount" toast.
     */
    public Boolean amountSelected = false;
    public ImageView withdrawButton, paytmImage;
    /**
     * Read once when the instance is constructed, before onCreate runs, and never refreshed
     * afterwards; Integer.valueOf throws NumberFormatException if the stored text is not a plain
     * decimal integer.
     */
    public int points = Integer.valueOf(PrefsHelper.getPointsText());
    /**
     * Set to this in onCreate so the anonymous listeners can use it as the Context for toasts and
     * styling.
     */
    public Activity activity;
    public TextView spinCountLabel,spinCountText;
    public FrameLayout adPlaceholder;
    /**
     * Replaced on every showErrorDialog call; the OK listener dismisses whichever dialog the field
     * holds when OK is tapped, which is the most recently created one.
     */
    public Dialog errorDialog;
    public ImageView backButton;



    /**
     * Returns true only when there is an active network that is connected or connecting; when
     * there is no active network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()){
            isAvailable = true;
        }
        return isAvailable;
    }
    /**
     * Each call builds a new untitled dialog; the transparent window background lets the layout's
     * own shape show, and setCancelable(true) lets back or an outside tap close it without OK.
     */
    public void showErrorDialog(String text) {
        errorDialog = new Dialog(this);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setContentView(R.layout.dialog_errorpayment);
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorDialog.setCancelable(true);
        errorDialog.show();
        ImageView ok = errorDialog.findViewById(R.id.ok1);
        // The message is set after show(); findViewById on the dialog works because setContentView
        // has already inflated the layout.
        TextView tvdown = errorDialog.findViewById(R.id.tv_downloading);
        tvdown.setText(text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();

            }
        });
    }
    /**
     * amount is the threshold chosen in onClick and is deducted in full on a valid submit; a new
     * dialog is built on each call.
     */
    public final void showPaymentDialog(int amount) {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lastdialog_payment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();

        final EditText editText = dialog.findViewById(R.id.lst_edtnumber);
        TextView lstpayment  = dialog.findViewById(R.id.lst_tvpayment);
        lstpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length of the entry is checked: exactly 10 characters is accepted, and
                // any other length, including empty, falls through to "Enter Valid Number".
                if(editText.getText()==null){
                    editText.setError("Enter Number");
                }
                else if (editText.getText().length() == 10){

                    // The points are deducted before the label is updated, so the label shows the
                    // new balance; here the label gets a " Points" suffix, unlike the one set in
                    // onCreate.
                    PrefsHelper.subtractPoints(amount);
                    Toast.makeText(activity, "Your Request is sucessfully submitted. you got payment in 24 hours.", Toast.LENGTH_SHORT).show();
                    pointsText.setText(PrefsHelper.getPointsText() + " Points");
                    dialog.dismiss();
                    // Restart this screen so the new balance is shown
                    Intent intent = getIntent();
                    // Without the relaunch, the points field would keep the old balance and
                    // onClick would still accept options against it; the new instance re-runs the
                    // field initializer and onCreate. FLAG_ACTIVITY_NO_ANIMATION suppresses the
                    // transition so the swap is not visible.
                    finish();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
                else {
                    editText.setError("Enter Valid Number");
                }
            }
        });

    }

    /**
     * Delegates to the dispatcher, which falls back to the activity's default back handling when
     * no callbacks are registered, then replaces the exit transition with a slide to the right.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Every branch follows the same pattern. If the balance is at least the option's threshold, it
     * fills the tapped option (white text, filled background), plays the bounce, records the
     * threshold and resets the other four options. Otherwise it clears the selection, resets all
     * five options and shows an error. Example: with 9000 points, tapping tv_500 (8000) selects
     * 8000, while tapping tv_800 (10000) clears the selection and shows the 10000 message.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_300) {
            // The comparison uses the cached points field, so a balance changed elsewhere after
            // this instance was created is not seen here.
            if(points>=5000) {
                ViewStyles.applyTextColor(this,R.color.white,option300);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_fill,option300);

                animateView(option300);
                amountSelected = true;
                // The threshold, not the label text, is what later gets subtracted.
                selectedAmount = 5000;
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option500);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option800);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option800);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1000);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1000);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1500);



            }
            else {
                // A failed tap also drops any earlier valid choice, so the withdraw button then
                // shows "Please Select Amount".
                amountSelected = false;
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option300);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option300);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option500);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option800);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option800);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1000);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1000);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1500);
                option1500.setBackground(getResources().getDrawable(R.drawable.ic_button_theme_null));



                showErrorDialog("Complate 5000 Points To Withdraw");
            }
        }
        else if (id == R.id.tv_500) {
            // 8000-point option: same select-or-reject flow as above.
            if(points>=8000) {

                ViewStyles.applyTextColor(this,R.color.white,option500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_fill,option500);
                amountSelected = true;
                animateView(option500);
                selectedAmount = 8000;
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option300);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option300);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option800);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option800);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1000);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1000);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1500);





            }
            else {
                amountSelected = false;
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option300);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option300);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option500);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option800);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option800);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1000);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1000);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1500);
                option1500.setBackground(getResources().getDrawable(R.drawable.ic_button_theme_null));

                showErrorDialog("Complate 8000 Points To Withdraw");
            }        } else if (id == R.id.tv_800) {
            // 10000-point option: same flow.
            if(points>=10000) {
                ViewStyles.applyTextColor(this,R.color.white,option800);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_fill,option800);
                amountSelected = true;
                animateView(option800);
                selectedAmount = 10000;
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option300);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option300);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option500);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1000);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1000);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1500);




            }
            else {
                amountSelected = false;
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option300);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option300);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option500);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option500);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option800);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option800);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1000);
                ViewStyles.applyBackground(this,R.drawable.ic_button_theme_null,option1000);
                ViewStyles.applyTextColor(this,R.color.colorPrimary,option1500);
                option1500.setBackground(getResources().getDrawable(R.drawable.ic_button_theme_null));




                showErrorDialog("Complate 10000 Points To Withdraw");
            }
        } else if (id == R.id.tv_1000) {

            // 12000-point option: same flow.
            if (points >= 12000) {
                ViewStyles.applyTextColor(this, R.color.white, option1000);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_fill, option1000);
                amountSelected = true;
                animateView(option1000);
                selectedAmount = 12000;
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option300);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option300);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option500);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option500);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option800);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option800);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option1500);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option1500);

            } else {
                amountSelected = false;
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option300);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option300);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option500);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option500);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option800);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option800);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option1000);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option1000);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option1500);
                option1500.setBackground(getResources().getDrawable(R.drawable.ic_button_theme_null));

                showErrorDialog("Complate 12000 Points To Withdraw");
            }

        } else if (id == R.id.tv_1500) {

            // 15000-point option: same flow; the other four options are reset on success.
            if (points >= 15000) {
                ViewStyles.applyTextColor(this, R.color.white, option1500);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_fill, option1500);
                amountSelected = true;
                animateView(option1500);
                selectedAmount = 15000;
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option300);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option300);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option500);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option500);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option800);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option800);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option1000);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option1000);

            } else {
                amountSelected = false;
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option300);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option300);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option500);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option500);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option800);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option800);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option1000);
                ViewStyles.applyBackground(this, R.drawable.ic_button_theme_null, option1000);
                ViewStyles.applyTextColor(this, R.color.colorPrimary, option1500);
                option1500.setBackground(getResources().getDrawable(R.drawable.ic_button_theme_null));

                showErrorDialog("Complate 15000 Points To Withdraw");
            }

        }




    }


    /**
     * Goes through the dispatcher directly, so the onBackPressed override above and its
     * slide-right transition are not used on this path.
     */
    public static void goBack(Last_WalletActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastactivity_wallet);
        activity = this;
        // On API 21 and above, the system bars are drawn transparent over the app_bg1 drawable,
        // which is set as the window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.app_bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);

        }


        paytmImage = findViewById(R.id.iv_paytm);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);


        // Build the native ad loader and request an ad
        String adUnitId = getString(R.string.AdMob_Native);
        Assertions.checkNotNull(this, "context cannot be null");
        // The builder is created with the native ad unit id from string resources.
        AdLoaderBuilderBridge loaderBuilder = AdClientFactory.instance.loaderBuilderFactory.create(this, adUnitId, new MediationAdapterCreator());
        // Each builder step has its own try block: a RemoteException only logs a warning and setup
        // continues, so an ad can still load without this listener or the options below.
        try {
            loaderBuilder.addUnifiedNativeAdListener(new UnifiedNativeAdListenerBridge(new LoadedListener(this)));
        } catch (RemoteException e) {
            Assertions.warn("Failed to add google native ad listener", e);
        }

        // Default video settings; the options carry no setting beyond the video settings.
        VideoSettings videoSettings = new VideoSettings.Builder().build();
        NativeOptions.Builder optionsBuilder = new NativeOptions.Builder();
        optionsBuilder.videoSettings = videoSettings;
        NativeOptions nativeOptions = optionsBuilder.build();
        try {
            loaderBuilder.setNativeOptions(new NativeOptionsParcel(nativeOptions));
        } catch (RemoteException e) {
            Assertions.warn("Failed to specify native ad options", e);
        }

        try {
            loaderBuilder.setAdListener(new AdListenerBridge(new AdListenerImpl(this)));
        } catch (RemoteException e) {
            Assertions.warn("Failed to set AdListener.", e);
        }

        // adLoader stays null if build() fails, and in that case no ad request is sent.
        NativeAdLoader adLoader = null;
        try {
            adLoader = new NativeAdLoader(this, loaderBuilder.build());
        } catch (RemoteException e) {
            Assertions.error("Failed to build AdLoader.", e);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        if (adLoader != null) {
            adLoader.loadAd(adRequest);
        }




        pointsText = findViewById(R.id.lst_tvPoint);
        spinCountLabel = findViewById(R.id.lsttxt_wallet1);
        spinCountText = findViewById(R.id.lsttxt_wallet2);
        // The spin count is shown as returned by PrefsHelper, with no formatting.
        spinCountText.setText(PrefsHelper.getSpinCount());
        backButton = findViewById(R.id.lst_ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(Last_WalletActivity.this);
            }
        });
        option300 = findViewById(R.id.tv_300);
        option500 = findViewById(R.id.tv_500);
        option800 = findViewById(R.id.tv_800);
        option1000 = findViewById(R.id.tv_1000);
        option1500 = findViewById(R.id.tv_1500);
        withdrawButton = findViewById(R.id.rl_withdraw);
        // Set without the " Points" suffix that showPaymentDialog adds.
        pointsText.setText(PrefsHelper.getPointsText());
        option300.setOnClickListener(this);
        option500.setOnClickListener(this);
        option800.setOnClickListener(this);
        option1000.setOnClickListener(this);
        option1500.setOnClickListener(this);
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All five options are reset and the flag is cleared before the dialog opens, so
                // after cancelling the dialog the user has to pick an option again.
                if (amountSelected) {
                    ViewStyles.applyTextColor(activity,R.color.colorPrimary,option300);
                    ViewStyles.applyBackground(activity,R.drawable.ic_button_theme_null,option300);
                    ViewStyles.applyTextColor(activity,R.color.colorPrimary,option500);
                    ViewStyles.applyBackground(activity,R.drawable.ic_button_theme_null,option500);
                    ViewStyles.applyTextColor(activity,R.color.colorPrimary,option800);
                    ViewStyles.applyBackground(activity,R.drawable.ic_button_theme_null,option800);
                    ViewStyles.applyTextColor(activity,R.color.colorPrimary,option1000);
                    ViewStyles.applyBackground(activity,R.drawable.ic_button_theme_null,option1000);
                    ViewStyles.applyTextColor(activity,R.color.colorPrimary,option1500);
                    ViewStyles.applyBackground(activity,R.drawable.ic_button_theme_null,option1500);
                    amountSelected = false;

                    // selectedAmount still holds the last accepted threshold even though
                    // amountSelected is now false.
                    showPaymentDialog(selectedAmount);
                } else {
                    Toast.makeText(activity, "Please Select Amount", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // One Animation instance is shared by both spin-count views, so the two blink in step.
        Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        spinCountLabel.startAnimation(blink);
        spinCountText.startAnimation(blink);



    }
    /**
     * setAnimation attaches the animation and startAnimation runs it at once; the animation is
     * reloaded from resources on each tap.
     */
    public void animateView(TextView view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_click1);
        view.setAnimation(animation);
        view.startAnimation(animation);
    }
    /**
     * Binds native ad content into view: it picks video or image media, registers each asset view,
     * fills the required text, then shows or hides the optional assets. setNativeAd comes last.
     */
    public final void populateAdView(NativeAdContent nativeAd, UnifiedNativeAdView view) {
        VideoControl videoControl = nativeAd.getVideoControl();
        // The end-of-video callback is empty, so finishing playback changes nothing here.
        videoControl.setLifecycleCallbacks(new VideoControl.LifecycleCallbacks() {

            @Override
            public void onVideoEnd() {

            }
        });
        MediaView mediaView = view.findViewById(R.id.ad_media);
        ImageView mainImageView = view.findViewById(R.id.ad_image);
        // A video ad uses the media view and removes the image view from layout; otherwise the
        // image view shows the first image and the media view is removed.
        if (videoControl.hasVideoContent()) {
            view.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            view.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // get(0) throws IndexOutOfBoundsException if the ad has no images.
            NativeImage image = ((UnifiedNativeAdData) nativeAd).images.get(0);
            mainImageView.setImageDrawable(image.drawable);
        }
        // The asset views are registered before they are read back and filled below.
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        view.setPriceView(view.findViewById(R.id.ad_price));
        view.setStarRatingView(view.findViewById(R.id.ad_stars));
        view.setStoreView(view.findViewById(R.id.ad_store));
        view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        // Headline, body and call to action are set without null checks, unlike the optional
        // assets below.
        TextView headline = (TextView) view.getHeadlineView();
        String headlineText = nativeAd.getHeadline();
        headline.setText(headlineText);
        TextView body = (TextView) view.getBodyView();
        String bodyText = nativeAd.getBody();
        body.setText(bodyText);
        Button cta = (Button) view.getCallToActionView();
        String ctaText = nativeAd.getCallToAction();
        cta.setText(ctaText);


        // Icon, price and store use GONE when absent, so they give up their layout space.
        NativeImage icon = ((UnifiedNativeAdData) nativeAd).icon;
        if (icon == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(icon.drawable);
            view.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            view.getPriceView().setVisibility(View.GONE);
        } else {
            view.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) view.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            view.getStoreView().setVisibility(View.GONE);
        } else {
            view.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) view.getStoreView()).setText(nativeAd.getStore());
        }
        // Star rating and advertiser use INVISIBLE when absent, so they keep their space in the
        // layout.
        if (nativeAd.getStarRating() == null) {
            view.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) view.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            view.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            view.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            view.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered and filled, so the ad is attached to a fully
        // populated view.
        view.setNativeAd(nativeAd);
    }
}
