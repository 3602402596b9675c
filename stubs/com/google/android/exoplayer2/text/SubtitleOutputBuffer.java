/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.text.SubtitleOutputBuffer: a decoded
 * subtitle, its time and flags. The decoder that owns the buffer says what releasing it (release())
 * does.
 */
package com.google.android.exoplayer2.text;

public abstract class SubtitleOutputBuffer {
    /** Flags: MediaCodec.BUFFER_FLAG_END_OF_STREAM (4) end of stream. */
    public int flags;
    /** The decoded subtitle. */
    public Subtitle subtitle;
    public long timeUs;
    public long subsampleOffsetUs;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setContent(long timeUs, Subtitle subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }

    /** Releases the buffer. */
    public abstract void release();
}
