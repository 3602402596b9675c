// Stand-in for the AdMob SDK's unified native ad implementation: the ad's assets as fields.
package adsinternal;

import java.util.ArrayList;
import java.util.List;

import ads.VideoControl;
import formats.NativeAdContent;

public class UnifiedNativeAdData extends NativeAdContent {
    public String headline;
    public String body;
    public String callToAction;
    public String price;
    public String store;
    public Double starRating;
    public String advertiser;
    public List<NativeImage> images = new ArrayList<>();
    public NativeImage icon;
    /**
     * Starts as a controller without video, so hasVideoContent() is false unless this field is
     * replaced.
     */
    public VideoControl videoControl = new VideoControl(false);

    @Override
    public VideoControl getVideoControl() {
        return videoControl;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }
}
