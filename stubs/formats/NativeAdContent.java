// Stand-in for the AdMob SDK's unified native ad (the assets a native ad view shows).
package formats;

import ads.VideoControl;

public abstract class NativeAdContent {
    public abstract VideoControl getVideoControl();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    /** What the app hands to UnifiedNativeAdListenerBridge: it gets each loaded native ad. */
    public interface OnLoadedListener {
        void onNativeAdLoaded(NativeAdContent ad);
    }
}
