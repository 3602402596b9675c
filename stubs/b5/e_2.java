/*
 * Stand-in for ExoPlayer's subtitle decoder (obfuscated b5.e_2): input buffers go in, output
 * buffers come out.
 */
package b5;

public interface e_2 {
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
