package listeners;

import com.garneria.videodekhepaisekamaye.Last_ui.WalletActivity;

import ads.AdListener;

/**
 * The wallet screen's interstitial listener: once an ad is closed, the next one is loaded.
 */
public class InterstitialListener extends AdListener {
    private final WalletActivity activity;

    public InterstitialListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        WalletActivity.loadAd(activity);
    }
}
