/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.text.SubtitleInputBuffer: a sample's time
 * and flags.
 */
package com.google.android.exoplayer2.text;

import android.media.MediaCodec;

public class SubtitleInputBuffer {
    /** Flags: MediaCodec.BUFFER_FLAG_END_OF_STREAM (4) end of stream, 0x80000000 decode only. */
    public int flags;
    /** Sample time. */
    public long timeUs;

    /** Whether the input is only decoded, not shown. */
    public final boolean isDecodeOnly() {
        return (flags & 0x80000000) != 0;
    }

    /** Whether the input marks the end of the stream. */
    public final boolean isEndOfStream() {
        return (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    /** Clears the flags and the time. */
    public void clear() {
        flags = 0;
        timeUs = 0L;
    }
}
