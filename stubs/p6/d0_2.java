// Stand-in for the AdMob SDK's start-up entry (MobileAds initialisation) that SplashActivity1 calls.
package p6;

import android.content.Context;

public class d0_2 {
    private static final d0_2 instance = new d0_2();

    public static d0_2 a() {
        return instance;
    }

    /** No ad service here, so there is nothing to start. The caller passes no second argument. */
    public void a(Context context, Void unused) {
    }
}
