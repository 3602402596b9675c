// Stand-in for the AdMob SDK's built native ad loader (the remote side of AdLoader). Plain: there
// is no ad service, so a load gets no ad and the ad listener hears "no fill".
package adsinternal;

public class AdLoaderBridge {
    private final AdListenerBridge adListener;

    AdLoaderBridge(AdListenerBridge adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequestParcel request) {
        if (adListener != null) {
            adListener.listener.onAdFailedToLoad(InterstitialAdCore.ERROR_CODE_NO_FILL);
        }
    }
}
