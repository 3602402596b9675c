// Stand-in for the AdMob SDK's native ad loader builder (the remote side of AdLoader.Builder).
package adsinternal;

import android.os.RemoteException;

public class AdLoaderBuilderBridge {
    private UnifiedNativeAdListenerBridge loadedListener;
    private NativeOptionsParcel options;
    private AdListenerBridge adListener;

    public void addUnifiedNativeAdListener(UnifiedNativeAdListenerBridge listener) throws RemoteException {
        loadedListener = listener;
    }

    public void setNativeOptions(NativeOptionsParcel options) throws RemoteException {
        this.options = options;
    }

    public void setAdListener(AdListenerBridge listener) throws RemoteException {
        adListener = listener;
    }

    /**
     * build passes on only the ad listener, so the native-ad listener and options stay unused.
     */
    public AdLoaderBridge build() throws RemoteException {
        return new AdLoaderBridge(adListener);
    }
}
