// Stand-in for the AdMob SDK's native ad loader (AdLoader).
package ads;

import android.content.Context;

import adsinternal.AdLoaderBridge;

public class NativeAdLoader {
    private final AdLoaderBridge loader;

    public NativeAdLoader(Context context, AdLoaderBridge loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request.data);
    }
}
