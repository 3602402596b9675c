/*
 * Stand-in for AndroidX Activity's androidx.activity.OnBackPressedDispatcher, with no callbacks
 * registered: a back press runs the activity's plain back, which finishes it. It does not call the
 * activity's onBackPressed(), because activities call the dispatcher from their own onBackPressed().
 */
package androidx.activity;

import android.app.Activity;

public class OnBackPressedDispatcher {
    private final Activity activity;

    public OnBackPressedDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        activity.finish();
    }
}
