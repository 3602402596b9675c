/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.text.SubtitleDecoder: input buffers go
 * in, output buffers come out.
 */
package com.google.android.exoplayer2.text;

public interface SubtitleDecoder {
    /** Sets the current playback position. */
    void a(long positionUs);

    /** Hands out a free input buffer, or null if none is available. */
    Object c();

    /** Queues the input buffer handed out by c(). */
    void a(Object inputBuffer);

    /** Returns a decoded output buffer, or null. */
    Object b();

    void flush();

    /** Releases the decoder. */
    void a();
}
