// Stand-in for the AdMob SDK's video options of a native ad request.
package ads;

public class VideoSettings {
    public static class Builder {
        public VideoSettings build() {
            return new VideoSettings();
        }
    }
}
