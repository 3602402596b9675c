/*
 * Stand-in for ExoPlayer's subtitle output buffer (obfuscated b5.i_2): a decoded subtitle, its
 * time and flags. The decoder that owns the buffer says what releasing it (i()) does.
 */
package com.google.android.exoplayer2.text;

public abstract class SubtitleOutputBuffer {
    /** Flags: 4 end of stream. */
    public int b;
    /** The decoded subtitle. */
    public Subtitle e;
    public long timeUs;
    public long subsampleOffsetUs;

    public void b(int flags) {
        b = flags;
    }

    public void a(long timeUs, Subtitle subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.e = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }

    /** Releases the buffer. */
    public abstract void i();
}
