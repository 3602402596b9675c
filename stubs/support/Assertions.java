// Stand-in for the AdMob SDK's support helpers: argument checks, logging, and the rewarded video
// of an activity.
package support;

import android.app.Activity;
import android.util.Log;

import reward.RewardedVideo;

public final class Assertions {
    private static final String TAG = "Ads";

    private Assertions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static RewardedVideo getRewardedVideo(Activity activity) {
        return new RewardedVideo(activity);
    }
}
