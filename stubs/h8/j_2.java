// Stand-in for Firebase Remote Config's fetch handler. Plain: there is no server, so a fetch gets
// nothing and changes nothing; the fetch settings are kept in the app's preferences.
package h8;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import y6.h_2;

public class j_2 {
    /** The default minimum time between fetches, in seconds. */
    public static final long j = TimeUnit.HOURS.toSeconds(12);

    public final Executor c;
    /** The fetched configs: nothing is ever fetched, so it stays empty. */
    public final ConfigCache f = new ConfigCache();
    public final Metadata h;

    public j_2(Context context, Executor executor) {
        c = executor;
        h = new Metadata(context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
    }

    /** Fetches, at most once per interval: with no server the cached fetch stands as it is. */
    public static h_2<f_2> a(j_2 handler, long minimumFetchIntervalSeconds, h_2<f_2> cachedFetch) {
        return cachedFetch;
    }

    /** Where the fetch settings are kept. */
    public static class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences preferences) {
            a = preferences;
        }
    }
}
