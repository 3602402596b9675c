// Stand-in for the AdMob SDK's interstitial ad. Plain: no ad service, so it never has an ad loaded.
package ads;

import android.content.Context;

import adsinternal.InterstitialAdCore;

public class InterstitialAd {
    public final InterstitialAdCore core = new InterstitialAdCore();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        core.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        core.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }
}
