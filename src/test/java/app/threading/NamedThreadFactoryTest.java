/*
 * Checks that NamedThreadFactory gives its threads the given name and runs their work at the
 * default priority even when the calling thread was lowered to background priority. It also checks
 * that a null name is rejected.
 */
package app.threading;

import static org.junit.Assert.*;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactoryTest {
    @Test
    public void threadsCarryTheNameAndRunAtDefaultPriority() {
        int[] seen = {-1};
        Thread t = new NamedThreadFactory("worker").newThread(() -> seen[0] = Process.getThreadPriority(Process.myTid()));
        assertEquals("worker", t.getName());
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // run() executes on this already-lowered thread, so seeing the default priority means the
        // factory's wrapper resets it before the task runs.
        t.run();
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, seen[0]);
        assertThrows(NullPointerException.class, () -> new NamedThreadFactory(null));
    }
}
