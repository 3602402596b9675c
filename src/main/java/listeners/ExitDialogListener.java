package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import u2.i_2;

/**
 * The exit screen's rating dialog listener: a rating that reaches the threshold opens the app's
 * store page; a lower one only closes the dialog.
 */
public class ExitDialogListener implements i_2.OnRatingListener {

    public final Activity activity;

    public ExitDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRating(float rating, boolean thresholdReached) {
        if (thresholdReached) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
