// Stand-in for Firebase Remote Config's "set the settings" work: it stores the settings where the
// fetch handler reads them.
package g8;

import java.util.concurrent.Callable;

public class f_2 implements Callable<Void> {
    private final g_2 remoteConfig;
    private final l_2 settings;

    public f_2(g_2 remoteConfig, l_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.g.h.a.edit()
                .putBoolean("is_developer_mode_enabled", settings.a)
                .putLong("minimum_fetch_interval_in_seconds", settings.c)
                .commit();
        return null;
    }
}
