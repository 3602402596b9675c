/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.text.Subtitle: event times and the cues
 * shown at a time.
 */
package com.google.android.exoplayer2.text;

import java.util.List;

public interface Subtitle {
    /** Index of the next event after the given time, or -1 if there is none. */
    int getNextEventTimeIndex(long timeUs);

    /** Number of event times. */
    int getEventTimeCount();

    /** Event time at the given index. */
    long getEventTime(int index);

    /** Cues shown at the given time. */
    List<Cue> getCues(long timeUs);
}
