// Stand-in for the Google Play services Tasks API's task implementation. Every task here is made
// complete: work is run through its executor and waited for, so continuations and listeners run
// at once.
package y6;

import android.app.Activity;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class e0_2<T> extends h_2<T> {
    private final T result;
    private final Exception exception;

    public e0_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Runs work that makes a task on the executor and gives that task, or a failed one if it threw. */
    public static <R> h_2<R> run(Executor executor, Callable<h_2<R>> work) {
        FutureTask<h_2<R>> future = new FutureTask<>(work);
        executor.execute(future);
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            return new e0_2<>(null, cause instanceof Exception ? (Exception) cause : e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new e0_2<>(null, e);
        }
    }

    @Override
    public <R> h_2<R> a(SuccessContinuation<T, R> continuation) {
        return a(j_2.a, continuation);
    }

    @Override
    public <R> h_2<R> a(Executor executor, SuccessContinuation<T, R> continuation) {
        if (exception != null) {
            return new e0_2<>(null, exception);
        }
        return run(executor, () -> continuation.then(result));
    }

    @Override
    public h_2<T> a(Activity activity, c_2<T> listener) {
        listener.a(this);
        return this;
    }

    @Override
    public <R> h_2<R> b(Executor executor, Continuation<T, h_2<R>> continuation) {
        return run(executor, () -> continuation.then(this));
    }

    @Override
    public boolean d() {
        return exception == null;
    }
}
