/*
 * Shows the spin wait in Last_SpinActivity.timeLeftText, with white text on a red badge while it
 * ticks and "00" in black on a white badge when it finishes. Unlike the scratch timer, it changes
 * no other view and sets no shared flag.
 */
package q8;

import android.graphics.PorterDuff;
import android.os.CountDownTimer;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_SpinActivity;
import com.garneria.videodekhepaisekamaye.Last_widget.Last_AppController;
import com.garneria.videodekhepaisekamaye.R;

import java.util.concurrent.TimeUnit;

public final class SpinCountDownTimer extends CountDownTimer {
    public SpinCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onFinish() {
        Last_SpinActivity.timeLeftText.getBackground().setColorFilter(Last_AppController.appContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        Last_SpinActivity.timeLeftText.setTextColor(Last_AppController.appContext.getResources().getColor(R.color.black));
        Last_SpinActivity.timeLeftText.setText("Time Left : 00");

    }


    public void onTick(long millisUntilFinished) {
        Last_SpinActivity.timeLeftText.getBackground().setColorFilter(Last_AppController.appContext.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        Last_SpinActivity.timeLeftText.setTextColor(Last_AppController.appContext.getResources().getColor(R.color.white));


        // Keeps only the seconds within the minute: 125,000 ms gives 125 minus 120, which is "05".
        String time  = String.format(
                "%02d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        );
        Last_SpinActivity.timeLeftText.setText("Time Left : " +time);

    }
}
