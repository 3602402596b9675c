/*
 * Runs a three-wheel slot machine that spins all three wheels from one button and judges the
 * result when the third wheel stops. If the other two wheels show the same current item as the
 * third, 10 points are awarded; any other outcome gets a better-luck dialog. Either way the stored
 * "slot" count drops by one and "slotCount" rises by one. A 30 s CountDownTimer then writes
 * timeLeftText, and the spin button refuses to spin until that label reads exactly "Time Left :
 * 00". With no slots left, a dialog offers a rewarded video once per date, and onRewarded sets the
 * count back to 5. The spinning flag, set while the third wheel scrolls, blocks the back key.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garneria.videodekhepaisekamaye.Last_widget.Last_WheelView;
import com.garneria.videodekhepaisekamaye.R;

import app.adapter.BaseDataAdapter;

import ads.AdRequest;

import adsinternal.RewardData;

import androidx.appcompat.app.AppCompatActivity;

import q8.PrefsHelper;

import reward.RewardedVideo;
import reward.RewardedVideoListener;

import support.Assertions;

import app.util.AppUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RewardedVideoListener so rewardedAd reports back here; only onRewarded acts.
 */
public class Last_SlotActivity extends AppCompatActivity implements RewardedVideoListener {

    public RewardedVideo rewardedAd;

    public ImageView spinButton;
    /**
     * Static, so each onCreate replaces it; its text also works as the lock that the spin button
     * checks.
     */
    public static TextView timeLeftText;
    public TextView walletText;

    public TextView slotLeftText;

    /**
     * Shared by the win and better-luck dialogs; each call replaces the dialog held here.
     */
    public Dialog resultDialog;

    public Activity activity;

    public Dialog timerDialog;

    /**
     * Created only when the spin button is tapped with no slots left; the only path to
     * rewardedAd.show runs through it, which is why onRewarded can dismiss it.
     */
    public Dialog outOfSpinDialog;

    /**
     * Captured once in onCreate and compared with the stored "checkInDateSlot" to allow one refill
     * per date.
     */
    public String checkInDate;


    /**
     * Same rule as for the count label: a stored "0" gives a red tint with white text, anything
     * else a white tint with black text, applied to the label's background drawable.
     */
    public void updateSlotLeftColor() {
        try {
            // Check if slot is 0
            if (PrefsHelper.getSlot().equals("0")) {
                slotLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                slotLeftText.setTextColor(getResources().getColor(R.color.white)); // Ensure text is readable on red background
            } else {
                slotLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                slotLeftText.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the result dialogs this one is cancelable, so back or an outside tap also closes it.
     */
    public void showTimerDialog() {
        timerDialog = new Dialog(this, R.style.PopupDialog);
        timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        timerDialog.setContentView(R.layout.layout_dialog_spin_timer);
        timerDialog.setCancelable(true);
        timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timerDialog.show();

        Button btnOk = timerDialog.findViewById(R.id.btnOk);
        TextView tvDescription = timerDialog.findViewById(R.id.tvDescription);
        tvDescription.setText("Please wait until 30 seconds to finish.");

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timerDialog.dismiss();

            }
        });


    }

    /**
     * Sets the count back to "5" and records today's date, which blocks further refills for this
     * date before the dialog that offered the video is closed.
     */
    @Override
    public void onRewarded(RewardData rewardData) {
        PrefsHelper.putString("slot", "5");
        PrefsHelper.putString("checkInDateSlot", checkInDate);
        slotLeftText.setText("Slot Left : " + PrefsHelper.getSlot());

        // Update the background color to white and text color to black
        updateSlotLeftColor();

        outOfSpinDialog.dismiss();

    }


    /**
     * Plays the error sound and shows a non-cancelable dialog with the given message; only its OK
     * button closes it.
     */
    public void showLuckDialog(String message) {
        PrefsHelper.playSound(R.raw.error);
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        resultDialog.setContentView(R.layout.layout_dialog_batterluck);
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.show();

        final TextView description = resultDialog.findViewById(R.id.tvDescription);
        Button btnOk = resultDialog.findViewById(R.id.btnOk);

        description.setText(message);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
    }

    /**
     * Shows the win dialog with the amount and plays the dialog sound; the points themselves are
     * credited by the caller.
     */
    public void showWinDialog(int rewardPoints) {
        PrefsHelper.playSound(R.raw.dialog);
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.dialog_congratulation);
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title = resultDialog.findViewById(R.id.lst_tvTitle);
        TextView winPoints = resultDialog.findViewById(R.id.lst_tvwinpoint);
        ImageView okButton = resultDialog.findViewById(R.id.ok);


        title.setText("Congratulations");
        winPoints.setText("You Win " + rewardPoints + " points!");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.playBounceAnimation(okButton);
                resultDialog.dismiss();
            }
        });

        resultDialog.show();
    }

    /**
     * Registered on all three wheels but does nothing.
     */
    public Last_WheelView.OnWheelScrollListener scrolledListener = new Last_WheelView.OnWheelScrollListener() {
        @Override
        public void onScrolled(Last_WheelView wheel, int oldValue, int newValue) {
        }
    };

    /**
     * Added to the third wheel only, so both callbacks follow that wheel alone.
     */
    public Last_WheelView.ScrollingListener spinEndListener = new Last_WheelView.ScrollingListener() {
        @Override
        public void onScrollingStarted(Last_WheelView wheel) {
            spinning = true;
        }

        @Override
        public void onScrollingFinished(Last_WheelView wheel) {
            // The third wheel is the last to stop: the three current items decide the result.
            int slotLeft = Integer.parseInt(PrefsHelper.getSlot()) - 1;
            int slotCount = Integer.parseInt(PrefsHelper.getSlotCount()) + 1;
            int item = wheel.getCurrentItem();
            // Example: current items 2, 2 and 2 win 10 points, while 2, 2 and 4 lose. This assumes
            // the first two wheels have stopped by now, which rests on all three spins using the
            // same 7000 ms duration.
            if (findWheel(R.id.lst_wheelview_one).getCurrentItem() == item && findWheel(R.id.lst_wheelview_two).getCurrentItem() == item) {
                PrefsHelper.addPoints(10);
                showWinDialog(10);
            } else {
                showLuckDialog("Better Luck Next Time");
            }
            PrefsHelper.putString("slot", String.valueOf(slotLeft));
            PrefsHelper.putString("slotCount", String.valueOf(slotCount));
            PrefsHelper.setupToolbar(activity, getResources().getString(R.string.onl_slotMachine), true);
            slotLeftText.setText("Slot Left : " + PrefsHelper.getSlot());
            updateSlotLeftColor();
            // The same 30 s wait on this screen's label as SpinCountDownTimer runs on the spin screen.
            new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    timeLeftText.setTextColor(getResources().getColor(R.color.white));
                    timeLeftText.setText("Time Left : " + String.format("%02d", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    timeLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    timeLeftText.setTextColor(getResources().getColor(R.color.black));
                    timeLeftText.setText("Time Left : 00");
                }
            }.start();
            spinning = false;
            // The button is enabled again here, but the label check still refuses spins while the
            // countdown text is not "00".
            spinButton.setEnabled(true);
        }
    };

    public Last_WheelView findWheel(int id) {
        // The cast is unchecked, so each id passed in must belong to a Last_WheelView in this
        // layout.
        return (Last_WheelView) findViewById(id);
    }

    /**
     * Gives the wheel its own image adapter and a random starting item. Wheels are disabled so
     * users cannot drag them and only spinWheel's scroll moves them, and they are cyclic so that
     * long scroll wraps around.
     */
    public final void setupWheel(int id) {

        Last_WheelView wheel = findWheel(id);
        wheel.setViewAdapter(new WheelImageAdapter(this));

        // Set random value
        wheel.setCurrentItem((int) (Math.random() * 10));

        wheel.addScrollListener(scrolledListener);


        // Only the third wheel gets spinEndListener, which ends the spin when that wheel stops.
        if (id == R.id.lst_wheelview_three)
            wheel.addScrollingListener(spinEndListener);

        wheel.setCyclic(true);
        wheel.setEnabled(false);
        wheel.setVisibleItems(5); // Number of visible items

    }

    /**
     * Decodes every wheel image once into a 130 × 130 bitmap held through a SoftReference, which
     * the garbage collector may clear when memory runs low.
     */
    public class WheelImageAdapter extends BaseDataAdapter {

        public final int[] wheelImages = {R.drawable.ic_layer11, R.drawable.ic_layer12, R.drawable.ic_layer13,
                R.drawable.ic_layer14, R.drawable.ic_layer15, R.drawable.ic_layer16};

        public Context context;

        /**
         * LinearLayout.LayoutParams takes pixels, so items are 130 × 130 px whatever the screen
         * density.
         */
        public final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(130,
                130);

        public List<SoftReference<Bitmap>> bitmapCache;

        public WheelImageAdapter(Context context) {
            this.context = context;
            this.bitmapCache = new ArrayList<SoftReference<Bitmap>>(wheelImages.length);

            for (int imageId : wheelImages) {
                bitmapCache.add(new SoftReference<Bitmap>(loadScaledBitmap(imageId)));
            }
        }

        /**
         * The full-size decode is scaled to 130 × 130, and the original is then recycled to free
         * its memory straight away.
         */
        public final Bitmap loadScaledBitmap(int imageId) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 130, 130, true);
            bitmap.recycle();

            return scaledBitmap;
        }

    }


    /**
     * Math.random() * 50 truncates to 0 to 49, so the scroll distance is −350 to −301 items; for
     * example a random value of 0.5 gives 25 − 350 = −325. Each wheel draws its own distance, so
     * the three usually stop on different items.
     */
    public void spinWheel(int id) {
        Last_WheelView wheel = findWheel(id);

        int index = (int) (Math.random() * 50) - 350;

        int duration = 7000;

        wheel.scroll(index, duration);
    }


    /**
     * Ignored while a spin is running, so the screen cannot be left before the third wheel settles
     * and the count is updated.
     */
    @Override
    public void onBackPressed() {
        if (!spinning) {
            super.onBackPressed();
            finish();
            startActivity(new Intent(Last_SlotActivity.this, Last_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }

    }

    /**
     * Rebuilt on every resume, for example after returning from the rewarded video.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        PrefsHelper.setupToolbar(activity, getResources().getString(R.string.onl_slotMachine), true);

    }

    /**
     * Set true when the third wheel starts scrolling and false once its result has been handled.
     */
    public boolean spinning = false;

    /**
     * The labels and the colour update need the views found first, and the wheels are set up
     * before any click can spin them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastactivity_slot_machine);

        activity = Last_SlotActivity.this;
        checkInDate = AppUtils.getCurrentDate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            Drawable background = activity.getResources().getDrawable(R.drawable.app_bg1);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources()
                    .getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }


        PrefsHelper.setupToolbar(activity, getResources().getString(R.string.onl_slotMachine), true);


        // Initialize Views
        slotLeftText = (TextView) findViewById(R.id.lst_tvslotlft);
        timeLeftText = (TextView) findViewById(R.id.lst_tvtimelft);
        spinButton = (ImageView) findViewById(R.id.lst_btnSpin);
        walletText = (TextView) findViewById(R.id.txt_walletslot);

        // Create the Animation
        final Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // Start the Animation
        walletText.startAnimation(blink);

        slotLeftText.setText("Slot Left : " + PrefsHelper.getSlot());
        timeLeftText.setText("Time Left : 00");

        updateSlotLeftColor();

        this.rewardedAd = Assertions.getRewardedVideo(this);
        this.rewardedAd.setListener(this);

        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ad
        this.rewardedAd.load(getResources().getString(R.string.rewarded_ad_id), adRequest);

        setupWheel(R.id.lst_wheelview_one);
        setupWheel(R.id.lst_wheelview_two);
        setupWheel(R.id.lst_wheelview_three);

        // Checks run in order: a countdown still showing blocks the spin, then an empty count
        // offers the video, and only then do the wheels spin.
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches treats its argument as a regex, but this text has no special characters,
                // so the test is an exact match on the whole label.
                if (!timeLeftText.getText().toString().matches("Time Left : 00")) {
                    showTimerDialog();
                } else if (PrefsHelper.getSlot().equals("0")) {
                    PrefsHelper.playSound(R.raw.error);
                    // Offer a rewarded video to refill the slots.
                    outOfSpinDialog = new Dialog(Last_SlotActivity.this);

                    outOfSpinDialog.setContentView(R.layout.layout_dialog_out_of_spin);
                    outOfSpinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    outOfSpinDialog.show();
                    Button watchButton = (Button) outOfSpinDialog.findViewById(R.id.btnWatch);
                    Button laterButton = (Button) outOfSpinDialog.findViewById(R.id.btnLetter);

                    TextView description = (TextView) outOfSpinDialog.findViewById(R.id.tvDescription);
                    TextView title = (TextView) outOfSpinDialog.findViewById(R.id.tvTitle);
                    title.setText("Out Of Slot");
                    description.setText("Watch video to get more slot.");
                    watchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrefsHelper.playBounceAnimation(watchButton);
                            // The stored date is compared with the date captured in onCreate. It
                            // is written when the reward arrives, so one refill is allowed per
                            // date.
                            String lastRefillDate = PrefsHelper.getPrefs().getString("checkInDateSlot", "0");

                            // If the ad has not finished loading the tap does nothing.
                            if (rewardedAd.isLoaded()) {

                                if (lastRefillDate.equalsIgnoreCase(checkInDate)) {
                                    Toast.makeText(Last_SlotActivity.this, "Come Back tomorrow", Toast.LENGTH_SHORT).show();

                                } else {
                                    rewardedAd.show();

                                }

                            }


                        }
                    });

                    laterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrefsHelper.playBounceAnimation(laterButton);
                            outOfSpinDialog.dismiss();
                        }
                    });

                } else {
                    // Disabled until spinEndListener re-enables it, so a second tap cannot start
                    // overlapping spins.
                    spinButton.setEnabled(false);
                    spinWheel(R.id.lst_wheelview_one);
                    spinWheel(R.id.lst_wheelview_two);
                    spinWheel(R.id.lst_wheelview_three);
                }
            }
        });

    }

    /**
     * The remaining callbacks do nothing; a failed load is not retried here, so the watch button
     * stays inert after one.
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
