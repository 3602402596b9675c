/*
 * Runs the wait between scratch cards and writes its state into static views on
 * Last_ScratchCardActivity. While it ticks, it hides the card and shows the message layout with
 * the seconds left on a red badge. When it finishes, it restores the badge and then either asks
 * for a video ad when the scratch count is "0" or shows a freshly reset card. Those static views
 * must be assigned before the timer starts, because every callback writes to them.
 */
package q8;

import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.view.View;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_ScratchCardActivity;
import com.garneria.videodekhepaisekamaye.Last_widget.Last_AppController;
import com.garneria.videodekhepaisekamaye.R;

import java.util.concurrent.TimeUnit;

public final class ScratchCountDownTimer extends CountDownTimer {
    public ScratchCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onFinish() {
        // scratchTimerRunning is set on every tick and cleared only here, so it reads true for the whole
        // countdown.
        Last_AppController.scratchTimerRunning = false;
        Last_ScratchCardActivity.timeLeftText.getBackground().setColorFilter(Last_AppController.appContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        Last_ScratchCardActivity.timeLeftText.setTextColor(Last_AppController.appContext.getResources().getColor(R.color.black));
        Last_ScratchCardActivity.timeLeftText.setText("Time Left : 00");
        // The count is compared as text, so only the exact string "0" takes the ad path.
        if(PrefsHelper.getScratch().equals("0")) {
            Last_ScratchCardActivity.messageText.setText("Please watch video ad to get more scratch.");
            Last_ScratchCardActivity.watchButton.setVisibility(View.VISIBLE);
            Last_ScratchCardActivity.scratchCard.reset();
        }
        else {
            Last_ScratchCardActivity.messageLayout.setVisibility(View.GONE);
            Last_ScratchCardActivity.scratchCard.reset();
            Last_ScratchCardActivity.scratchCard.setVisibility(View.VISIBLE);
        }
    }

    public void onTick(long millisUntilFinished) {
        Last_AppController.scratchTimerRunning = true;
        // Visibility is set again on every tick, so any view changed elsewhere during the wait is
        // forced back on the next tick.
        Last_ScratchCardActivity.scratchCard.setVisibility(View.GONE);
        Last_ScratchCardActivity.messageLayout.setVisibility(View.VISIBLE);
        Last_ScratchCardActivity.watchButton.setVisibility(View.GONE);
        Last_ScratchCardActivity.timeLeftText.getBackground().setColorFilter(Last_AppController.appContext.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        Last_ScratchCardActivity.timeLeftText.setTextColor(Last_AppController.appContext.getResources().getColor(R.color.white));
        // Shows only the seconds within the current minute: 75,400 ms gives 75 s minus 60, which
        // is "15". A wait longer than a minute therefore shows just the remainder.
        String seconds = String.format(
                "%02d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
        );
        Last_ScratchCardActivity.timeLeftText.setText("Time Left : "+ seconds);
        Last_ScratchCardActivity.messageText.setText("Please wait until "+ seconds +" seconds to finish.");
    }
}
