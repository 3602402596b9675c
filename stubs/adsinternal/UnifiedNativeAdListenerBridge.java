// Stand-in for the AdMob SDK's bridge that hands a loaded native ad to the app's loaded-listener.
// No ad service here, so no ad ever arrives through it.
package adsinternal;

import formats.NativeAdContent;

public class UnifiedNativeAdListenerBridge {
    final NativeAdContent.OnLoadedListener listener;

    public UnifiedNativeAdListenerBridge(NativeAdContent.OnLoadedListener listener) {
        this.listener = listener;
    }
}
