// Stand-in for the AdMob SDK's video controller of a native ad.
package ads;

public class VideoControl {
    private final boolean videoContent;
    private LifecycleCallbacks callbacks;

    public VideoControl(boolean videoContent) {
        this.videoContent = videoContent;
    }

    public boolean hasVideoContent() {
        return videoContent;
    }

    /** Kept for the ad's video; no video plays here, so they are never called. */
    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class LifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
