// Stand-in for the Google Play services Tasks API's executors: `a` runs work at once on the
// calling thread.
package y6;

import java.util.concurrent.Executor;

public final class j_2 {
    public static final Executor a = Runnable::run;

    private j_2() {
    }
}
