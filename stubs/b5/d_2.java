/*
 * Stand-in for ExoPlayer's subtitle (obfuscated b5.d_2): event times and the cues shown at a time.
 */
package b5;

import java.util.List;

public interface d_2 {
    /** Index of the next event after the given time, or -1 if there is none. */
    int a(long timeUs);

    /** Number of event times. */
    int a();

    /** Event time at the given index. */
    long a(int index);

    /** Cues shown at the given time. */
    List<a_2> b(long timeUs);
}
