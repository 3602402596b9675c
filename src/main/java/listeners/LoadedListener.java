package listeners;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_WalletActivity;
import com.garneria.videodekhepaisekamaye.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import formats.NativeAdContent;

/**
 * The withdraw screen's native ad: a loaded ad is inflated into the ad placeholder and filled by
 * the screen's populateAdView.
 */
public class LoadedListener implements NativeAdContent.OnLoadedListener {
    private final Last_WalletActivity activity;

    public LoadedListener(Last_WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdContent ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, activity.adPlaceholder, false);
        activity.populateAdView(ad, adView);
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
