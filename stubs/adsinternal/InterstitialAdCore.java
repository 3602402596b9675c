// Stand-in for the AdMob SDK's interstitial ad core (InterstitialAd.core): loads and shows.
package adsinternal;

import ads.AdListener;

public class InterstitialAdCore {
    /** The error code an ad service gives when it has no ad to fill the request with. */
    static final int ERROR_CODE_NO_FILL = 3;

    public String adUnitId;
    public AdListener listener;

    /** No ad service here: the request gets no ad, which the listener hears as "no fill". */
    public void loadAd(AdRequestParcel request) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** Nothing was ever loaded, so there is nothing to show. */
    public void show() {
    }
}
