// Stand-in for the AdMob SDK's ad listener (events of an interstitial or a native ad loader).
package ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
