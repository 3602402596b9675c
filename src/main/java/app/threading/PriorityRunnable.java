package app.threading;

/**
 * {@link Runnable} that sets thread priority before running the wrapped task
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;
    public final int priority;

    /**
     * @param delegate the task to wrap
     * @param priority the priority to set the thread to before running the task
     */
    public PriorityRunnable(final Runnable delegate, final int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public final void run() {
        // This sets the calling thread's priority, which stays in effect after the delegate
        // returns.
        android.os.Process.setThreadPriority(this.priority);
        this.delegate.run();
    }
}
