package listeners;

import com.garneria.videodekhepaisekamaye.Splash.activity.BackActivity;

import ads.AdListener;

/**
 * The exit screen's interstitial listener. The exit screen loads its ad once and never shows it,
 * so no ad closes and there is no next ad to load: every event is left as AdListener has it.
 */
public class BackAdListener extends AdListener {
    public BackAdListener(BackActivity activity) {
    }
}
