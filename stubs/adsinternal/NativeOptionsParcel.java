// Stand-in for the AdMob SDK's internal form of the native ad options.
package adsinternal;

import formats.NativeOptions;

public class NativeOptionsParcel {
    final NativeOptions options;

    public NativeOptionsParcel(NativeOptions options) {
        this.options = options;
    }
}
