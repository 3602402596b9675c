// Stand-in for the AdMob SDK's native ad image asset.
package adsinternal;

import android.graphics.drawable.Drawable;

public class NativeImage {
    public final Drawable drawable;

    public NativeImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
