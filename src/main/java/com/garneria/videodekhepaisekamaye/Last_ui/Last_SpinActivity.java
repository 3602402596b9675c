/*
 * Runs a prize-wheel screen. A tap on the spin button, when the cooldown text reads zero and
 * stored spins remain, rotates the wheel image to a random angle, maps the resting angle to a
 * sector label, and either adds that many points or, on sector "02", removes all points. Spin
 * counts, points and refill dates live in PrefsHelper as strings, read and written around each
 * spin. When spins reach "0", a dialog offers a rewarded video, and onRewarded refills to five
 * spins at most once per stored date. Each finished spin starts a 30-second SpinCountDownTimer and
 * re-enables the button.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garneria.videodekhepaisekamaye.Last_widget.Last_AppController;
import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import java.util.Random;

import adsinternal.RewardData;

import q8.PrefsHelper;
import q8.SpinCountDownTimer;

import reward.RewardedVideo;
import reward.RewardedVideoListener;

import support.Assertions;

public class Last_SpinActivity extends AppCompatActivity implements RewardedVideoListener {

    /**
     * Set to this activity in onCreate and passed to toolbar setup on create, after each spin and
     * on resume.
     */
    public Activity activity;
    /**
     * Sector labels in wheel order. Index i covers angles from (2i+1)*15 up to (2i+3)*15, so "02"
     * spans 15–44 and "01" spans 345–374. The label is parsed as an integer to give the points
     * won.
     */
    public static final String[] sectorValues = {"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};
    public static final Random random = new Random();

    public ImageView wheelImage;
    public TextView walletSpinText;
    /**
     * True from animation start to animation end; onBackPressed ignores back while it is set.
     */
    public boolean spinning = false;
    /**
     * targetAngle keeps the previous spin's end angle, so the next spin can start from targetAngle
     * % 360, which is where fillAfter left the wheel.
     */
    public int targetAngle = 0, startAngle = 0;
    /**
     * Static, so it is shared by every instance of this activity; the spin button gate reads its
     * text.
     */
    public static TextView timeLeftText;
    public TextView spinLeftText;
    public ImageView spinButton;
    public String currentDate;
    /**
     * outOfSpinDialog is created in the spin click handler and dismissed by onRewarded, which only
     * follows a rewardedAd.show() from that dialog's watch button.
     */
    public Dialog timerDialog, outOfSpinDialog;

    /**
     * Holds whichever error or win dialog was shown last; each call replaces the reference.
     */
    public Dialog dialog;
    public RewardedVideo rewardedAd;

    /**
     * Uses a red background with white text when the stored spin count is exactly "0", otherwise
     * white with black text. A missing color resource is logged and leaves the style unchanged.
     */
    public void updateSpinLeftStyle() {
        try {
            if (PrefsHelper.getSpin().equals("0")) {
                spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                spinLeftText.setTextColor(getResources().getColor(R.color.white));
            } else {
                spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                spinLeftText.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the cooldown text is not zero. It can be cancelled by back or an outside tap,
     * unlike the error and win dialogs.
     */
    public void showTimerDialog() {
        timerDialog = new Dialog(this, R.style.PopupDialog);
        timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timerDialog.setContentView(R.layout.layout_dialog_spin_timer);
        timerDialog.setCancelable(true);
        timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timerDialog.show();

        Button done = timerDialog.findViewById(R.id.btnOk);
        TextView text = timerDialog.findViewById(R.id.tvDescription);
        text.setText("Please wait until 30 seconds to finish.");
        done.setOnClickListener(view -> timerDialog.dismiss());
    }

    /**
     * Non-cancelable and fullscreen; only the OK button closes it.
     */
    public void showErrorDialog(String msg) {
        PrefsHelper.playSound(R.raw.error);
        dialog = new Dialog(this, R.style.PopupDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_batterluck);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
        TextView text = dialog.findViewById(R.id.tvDescription);
        text.setText(msg);
        Button done = dialog.findViewById(R.id.btnOk);
        done.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Non-cancelable; the OK image plays its bounce animation and dismisses the dialog in the same
     * click.
     */
    public void showWinDialog(final int points) {
        PrefsHelper.playSound(R.raw.dialog);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView win_title = dialog.findViewById(R.id.lst_tvTitle);
        TextView win_textView = dialog.findViewById(R.id.lst_tvwinpoint);
        ImageView okImageView = dialog.findViewById(R.id.ok);
        win_title.setText("Congratulations");
        win_textView.setText("You Win " + points + " points!");

        okImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.playBounceAnimation(okImageView);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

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
    public void onAdLoaded() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * Sets spins to "5" rather than adding to them, and records today's date as the last refill so
     * the watch button refuses a second video on that date.
     */
    @Override
    public void onRewarded(RewardData reward) {
        PrefsHelper.putString("spin", "5");
        PrefsHelper.putString("checkInDateSpin", currentDate);
        spinLeftText.setText("Spin Left : " + PrefsHelper.getSpin());
        updateSpinLeftStyle();
        outOfSpinDialog.dismiss();
    }

    // Maps a wheel angle to its sector label; each sector spans 30 degrees, starting at 15.
    public String getSectorValue(int angle) {
        // Stays null for angles 0–14 or 375 and up, which no loop range covers.
        String sectorValue = null;

        for (int i = 0; i < sectorValues.length; i++) {
            // Example: angle 100 fails for i=0 and i=1, then matches i=2 because 75 <= 100 < 105,
            // giving "04".
            if (angle >= (2 * i + 1) * 15 && angle < (2 * i + 3) * 15) {
                try {
                    sectorValue = sectorValues[i];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        return sectorValue;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed entirely during a spin. Otherwise this screen finishes and the main
        // activity is brought forward, clearing activities above it and reusing an existing top
        // instance.
        if (!spinning) {
            super.onBackPressed();
            finish();
            startActivity(new Intent(this, Last_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastactivity_play_spin);

        activity = Last_SpinActivity.this;
        // Read once; the watch-button comment below explains its effect on the daily refill check.
        currentDate = AppUtils.getCurrentDate();

        // Transparent status and navigation bars over the app background need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.app_bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }

        // The rewarded video is loaded up front so it may be ready when the out-of-spin dialog
        // appears, and this activity receives its callbacks.
        rewardedAd = Assertions.getRewardedVideo(Last_SpinActivity.this);
        rewardedAd.setListener(Last_SpinActivity.this);
        ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
        rewardedAd.load(getResources().getString(R.string.rewarded_ad_id), adRequest);

        PrefsHelper.setupToolbar(activity,getResources().getString(R.string.onl_luckySpin), true);

        wheelImage = (ImageView) findViewById(R.id.lst_imgWheel);
        walletSpinText = (TextView) findViewById(R.id.lst_txt_walletspin);
        walletSpinText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
        spinLeftText = (TextView) findViewById(R.id.lst_tvSpinLeft);
        updateSpinLeftStyle();
        spinButton = (ImageView) findViewById(R.id.imgSpinButton);
        spinButton.startAnimation(AnimationUtils.loadAnimation(Last_AppController.appContext, R.anim.bounce_click_continue));
        timeLeftText = (TextView) findViewById(R.id.lst_tvtimelft);
        spinLeftText.setText("Spin Left : " + PrefsHelper.getSpin());
        // The starting text equals the gate string, so the first tap is let through.
        timeLeftText.setText("Time Left : 00");

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.matches treats its argument as a regex, but this one has no special
                // characters, so it is an exact-text check.
                if (!timeLeftText.getText().toString().matches("Time Left : 00")) {
                    showTimerDialog();
                } else if (PrefsHelper.getSpin().equals("0")) {
                    PrefsHelper.playSound(R.raw.error);
                    outOfSpinDialog = new Dialog(Last_SpinActivity.this);
                    outOfSpinDialog.setContentView(R.layout.layout_dialog_out_of_spin);
                    outOfSpinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    outOfSpinDialog.show();
                    Button watchButton = (Button) outOfSpinDialog.findViewById(R.id.btnWatch);
                    Button laterButton = (Button) outOfSpinDialog.findViewById(R.id.btnLetter);
                    watchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PrefsHelper.playBounceAnimation(watchButton);
                            String checkInDate = PrefsHelper.getPrefs().getString("checkInDateSpin", "0");
                            // Nothing happens unless rewardedAd.isLoaded() returns true.
                            if (rewardedAd.isLoaded()) {
                                // Only one rewarded refill per day. The date is stored when the
                                // reward arrives (onRewarded). currentDate is read once in
                                // onCreate, so it does not roll over while the activity stays
                                // open.
                                if (checkInDate.equalsIgnoreCase(currentDate)) {
                                    Toast.makeText(Last_SpinActivity.this, "Come Back tomorrow", Toast.LENGTH_SHORT).show();
                                } else {
                                    rewardedAd.show();
                                }
                            }
                        }
                    });
                    laterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PrefsHelper.playBounceAnimation(laterButton);
                            outOfSpinDialog.dismiss();
                        }
                    });
                } else {
                    // Disabling the button blocks a second tap before onAnimationStart sets
                    // spinning.
                    spinButton.setEnabled(false);
                    startAngle = targetAngle % 360;
                    // Always 7000–7359 degrees, so the wheel turns about 19 to 20 full times and
                    // the visible landing angle is targetAngle % 360.
                    targetAngle = random.nextInt(360) + 7000; // Calculate target angle

                    RotateAnimation rotate = new RotateAnimation(startAngle, targetAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(7000); // Spin for 7000 ms
                    rotate.setFillAfter(true); // Preserve the final rotation position
                    rotate.setInterpolator(new DecelerateInterpolator());
                    rotate.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            spinning = true; // Set flag for spinning in progress
                            PrefsHelper.playSound(R.raw.spin_wheel);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Spinning completed, determine the spun region
                            int winningSectorValue = 1;
                            try {
                                // Rotation is clockwise, so the sector under the pointer is 360
                                // minus the landing angle. Example: target 7100 gives 7100 % 360 =
                                // 260, so the angle is 100, the label is "04" and the prize is 4
                                // points. The argument ranges from 1 to 360, and 360 falls in
                                // "01".
                                winningSectorValue = Integer.parseInt(getSectorValue(360 - (targetAngle % 360)));
                            } catch (NumberFormatException e) {
                            }

                            // Both counters are read before points change and written back
                            // afterwards; a stored value that is not an integer throws here.
                            int spinLeft = Integer.parseInt(PrefsHelper.getSpin());
                            spinLeft--;
                            int spinCount = Integer.parseInt(PrefsHelper.getSpinCount());
                            spinCount++;
                            if (winningSectorValue == 2) {
                                // Subtracts the full current total, as parsed from the points
                                // text, leaving zero.
                                PrefsHelper.subtractPoints(Integer.parseInt(PrefsHelper.getPointsText()));
                                showErrorDialog("Sorry You Have Lost Your All Point");
                            } else {
                                PrefsHelper.addPoints(winningSectorValue);
                                showWinDialog(winningSectorValue);
                            }
                            PrefsHelper.putString("spin", String.valueOf(spinLeft));
                            PrefsHelper.putString("spinCount", String.valueOf(spinCount));
                            // Re-run after the points have changed.
                            PrefsHelper.setupToolbar(activity, getResources().getString(R.string.onl_luckySpin), true);
                            spinLeftText.setText("Spin Left : " + PrefsHelper.getSpin());
                            updateSpinLeftStyle();
                            // A 30-second countdown with one-second ticks; the spin button gate
                            // only passes again once the time-left text reads "Time Left : 00".
                            new SpinCountDownTimer(30000, 1000).start();
                            spinning = false;
                            spinButton.setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    wheelImage.startAnimation(rotate);
                }
            }
        });
    }

    /**
     * Refreshes the toolbar each time the activity returns to the foreground, logging a missing
     * string resource instead of failing.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        try {
            PrefsHelper.setupToolbar(activity, getResources().getString(R.string.onl_luckySpin), true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
