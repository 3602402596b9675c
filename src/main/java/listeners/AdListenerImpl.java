package listeners;

import android.app.Activity;

import nativeads.NativeAdEventsListener;

/**
 * The withdraw screen's native ad events: the same as the scratch screen's (a failed load is logged
 * and the placeholder stays empty).
 */
public class AdListenerImpl extends NativeAdEventsListener {

    public AdListenerImpl(Activity activity) {
        super(activity);
    }
}
