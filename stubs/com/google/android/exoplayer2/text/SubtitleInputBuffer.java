/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.text.SubtitleInputBuffer: a sample's time
 * and flags.
 */
package com.google.android.exoplayer2.text;

public class SubtitleInputBuffer {
    /** Flags: 4 end of stream, 0x80000000 decode only. */
    public int b;
    /** Sample time. */
    public long e;

    /** Whether the input is only decoded, not shown. */
    public final boolean g() {
        return (b & 0x80000000) != 0;
    }

    /** Whether the input marks the end of the stream. */
    public final boolean h() {
        return (b & 4) != 0;
    }

    /** Clears the flags and the time. */
    public void i() {
        b = 0;
        e = 0L;
    }
}
