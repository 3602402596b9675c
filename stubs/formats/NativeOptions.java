// Stand-in for the AdMob SDK's native ad options and their builder.
package formats;

import ads.VideoSettings;

public class NativeOptions {
    public final VideoSettings videoSettings;

    NativeOptions(Builder builder) {
        videoSettings = builder.videoSettings;
    }

    public static class Builder {
        public VideoSettings videoSettings;

        public NativeOptions build() {
            return new NativeOptions(this);
        }
    }
}
