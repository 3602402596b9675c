// Stand-in for the AdMob SDK's bridge that passes a native ad loader's events to an ads.AdListener.
package adsinternal;

import ads.AdListener;

public class AdListenerBridge {
    final AdListener listener;

    public AdListenerBridge(AdListener listener) {
        this.listener = listener;
    }
}
