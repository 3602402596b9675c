// Stand-in for Firebase Remote Config (FirebaseRemoteConfig). Plain, no server: the values are the
// defaults put in its defaults cache (from res/xml/remote_config); fetching changes nothing.
package g8;

import android.content.Context;

import com.garneria.videodekhepaisekamaye.Last_widget.Last_AppController;

import java.util.concurrent.Executor;

import h8.ConfigCache;
import h8.f_2;
import h8.j_2;

public class g_2 {
    private static g_2 instance;

    public final Context a;
    /** Runs the config work at once on the calling thread. */
    public final Executor c = Runnable::run;
    /** The defaults. */
    public final ConfigCache f = new ConfigCache();
    public final j_2 g;

    g_2(Context context) {
        a = context;
        g = new j_2(context, c);
    }

    /** The instance for the app's context. */
    public static synchronized g_2 a() {
        if (instance == null || instance.a != Last_AppController.appContext) {
            instance = new g_2(Last_AppController.appContext);
        }
        return instance;
    }

    /** The value of the key: its default, or "" when it has none. */
    public String a(String key) {
        f_2 defaults = f.get();
        return defaults == null ? "" : defaults.configs.optString(key);
    }
}
