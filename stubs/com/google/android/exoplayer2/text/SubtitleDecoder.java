/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.text.SubtitleDecoder: input buffers go
 * in, output buffers come out.
 */
package com.google.android.exoplayer2.text;

public interface SubtitleDecoder {
    /** Sets the current playback position. */
    void setPositionUs(long positionUs);

    /** Hands out a free input buffer, or null if none is available. */
    Object dequeueInputBuffer();

    /** Queues the input buffer handed out by dequeueInputBuffer(). */
    void queueInputBuffer(Object inputBuffer);

    /** Returns a decoded output buffer, or null. */
    Object dequeueOutputBuffer();

    void flush();

    /** Releases the decoder. */
    void release();
}
