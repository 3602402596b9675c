// Stand-in for the AdMob SDK's rewarded video ad. Plain: load() marks it loaded at once and show()
// opens it, but it never grants a reward by itself; only a caller (a test) may deliver onRewarded,
// e.g. through getListener().
package reward;

import android.content.Context;

import ads.AdRequest;

public class RewardedVideo {
    private RewardedVideoListener listener;
    private boolean loaded;

    public RewardedVideo(Context context) {
    }

    public void setListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    /** The listener this video reports to. */
    public RewardedVideoListener getListener() {
        return listener;
    }

    public void load(String adUnitId, AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opens the loaded video; no reward follows from this. */
    public void show() {
        if (loaded && listener != null) {
            listener.onAdOpened();
            listener.onVideoStarted();
        }
    }
}
