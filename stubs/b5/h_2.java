/*
 * Stand-in for ExoPlayer's subtitle input buffer (obfuscated b5.h_2): a sample's time and flags.
 */
package b5;

public class h_2 {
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
