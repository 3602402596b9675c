// Stand-in for the AdMob SDK's ad request and its builder.
package ads;

import adsinternal.AdRequestParcel;

public class AdRequest {
    /** What an ad is asked for with: no ad service here, so it carries nothing. */
    public final AdRequestParcel data = new AdRequestParcel();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
