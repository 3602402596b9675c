// Stand-in for the AdMob SDK's client factory that makes native ad loader builders.
package adsinternal;

import android.content.Context;

public class AdClientFactory {
    public static final AdClientFactory instance = new AdClientFactory();

    public final LoaderBuilderFactory loaderBuilderFactory = new LoaderBuilderFactory();

    public static class LoaderBuilderFactory {
        public AdLoaderBuilderBridge create(Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
            return new AdLoaderBuilderBridge();
        }
    }
}
