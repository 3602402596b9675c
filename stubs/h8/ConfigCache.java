// Stand-in for Firebase Remote Config's config cache (defaults / fetched configs), kept in memory.
package h8;

import p6.zs1;
import y6.h_2;

public class ConfigCache {
    private f_2 configs;

    /** Puts the configs in the cache. */
    public h_2<f_2> a(f_2 configs) {
        this.configs = configs;
        return zs1.a(configs);
    }

    /** The cached configs, as a complete task (null when none were put). */
    public h_2<f_2> b() {
        return zs1.a(configs);
    }

    public f_2 get() {
        return configs;
    }
}
