package listeners;

import com.garneria.videodekhepaisekamaye.Splash.activity.SplashActivity1;

import ads.AdListener;

/**
 * The splash screen's interstitial listener: once an ad is closed, the next one is loaded.
 */
public class SplashAdListener extends AdListener {
    private final SplashActivity1 activity;

    public SplashAdListener(SplashActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        SplashActivity1.loadInterstitialAd(activity);
    }
}
