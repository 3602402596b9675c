/*
 * Stand-in for Volley's com.android.volley.RequestQueue (named q1.o_2 here): a(request) adds the
 * request and runs it on the queue's background threads.
 */
package q1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class o_2 {
    private final ExecutorService network = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public void a(r1.i_2 request) {
        network.execute(request);
    }
}
