package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import z0.y_2;

/**
 * A {@link ThreadFactory} that assigns a fixed name to its threads.
 */
public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;
    public final String name;

    /**
     * @param name The name of the threads produced by this factory.
     */
    public NamedThreadFactory(final String name) {
        super();
        y_2.a(name, "Name must not be null");
        this.defaultFactory = Executors.defaultThreadFactory();
        this.name = name;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // Every task is wrapped so its thread runs at default priority, whatever priority the
        // thread started with.
        Thread t = this.defaultFactory.newThread(new PriorityRunnable(r, android.os.Process.THREAD_PRIORITY_DEFAULT));
        // All threads from one factory share this name and cannot be told apart by it.
        t.setName(this.name);
        return t;
    }
}
