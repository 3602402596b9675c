// Stand-in for the Google Play services Tasks API's Tasks helpers (call, forResult) as
// SplashActivity1 and the Remote Config stand-in use them.
package p6;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import y6.e0_2;
import y6.h_2;

public final class zs1 {
    private zs1() {
    }

    /** A task of the callable's result, run on the executor. */
    public static <T> h_2<T> a(Executor executor, Callable<T> callable) {
        return e0_2.run(executor, () -> new e0_2<>(callable.call(), null));
    }

    /** A task complete with the given result. */
    public static <T> h_2<T> a(T result) {
        return new e0_2<>(result, null);
    }
}
