// Stand-in for the Google Play services Tasks API's Task: the result of a piece of work.
package y6;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class h_2<T> {
    /** Runs the continuation on this task's result (directly) and gives the task it returns. */
    public abstract <R> h_2<R> a(SuccessContinuation<T, R> continuation);

    /** Runs the continuation on this task's result on the executor and gives the task it returns. */
    public abstract <R> h_2<R> a(Executor executor, SuccessContinuation<T, R> continuation);

    /** Calls the listener once this task is complete. */
    public abstract h_2<T> a(Activity activity, c_2<T> listener);

    /** Runs the continuation on this task, however it ended, and gives the task it returns. */
    public abstract <R> h_2<R> b(Executor executor, Continuation<T, h_2<R>> continuation);

    /** Whether the task completed with a result rather than an exception. */
    public abstract boolean d();
}
