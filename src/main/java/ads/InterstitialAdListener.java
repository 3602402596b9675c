package ads;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_MainActivity;

/**
 * The hub's interstitial listener: once an ad is closed, the next one is loaded.
 */
public class InterstitialAdListener extends AdListener {
    private final Last_MainActivity activity;

    public InterstitialAdListener(Last_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Last_MainActivity.loadInterstitialAd(activity);
    }
}
