package nativeads;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_ScratchCardActivity;
import com.garneria.videodekhepaisekamaye.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import formats.NativeAdContent;

/**
 * The scratch screen's native ad: a loaded ad is inflated into the ad placeholder and filled by
 * the screen's populateNativeAdView.
 */
public class NativeAdLoadedHandler implements NativeAdContent.OnLoadedListener {
    private final Last_ScratchCardActivity activity;

    public NativeAdLoadedHandler(Last_ScratchCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdContent ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, activity.adContainer, false);
        activity.populateNativeAdView(ad, adView);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }
}
