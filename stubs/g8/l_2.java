// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings) and their builder.
package g8;

public class l_2 {
    public final boolean a;
    public final long c;

    /** The caller passes no second argument. */
    public l_2(b_2 builder, Void unused) {
        a = builder.a;
        c = builder.c;
    }

    public static class b_2 {
        /** Developer mode: fetch with no minimum interval. */
        public boolean a;
        /** The minimum time between fetches, in seconds. */
        public long c;
    }
}
