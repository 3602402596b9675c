package nativeads;

import android.app.Activity;
import android.util.Log;

import ads.AdListener;

/**
 * The scratch screen's native ad events: a failed load is logged and the placeholder stays empty.
 */
public class NativeAdEventsListener extends AdListener {
    private final Activity activity;

    public NativeAdEventsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w(activity.getClass().getSimpleName(), "Native ad failed to load: " + errorCode);
    }
}
