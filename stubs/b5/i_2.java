/*
 * Stand-in for ExoPlayer's subtitle output buffer (obfuscated b5.i_2): a decoded subtitle, its
 * time and flags. The decoder that owns the buffer says what releasing it (i()) does.
 */
package b5;

public abstract class i_2 {
    /** Flags: 4 end of stream. */
    public int b;
    /** The decoded subtitle. */
    public d_2 e;
    public long timeUs;
    public long subsampleOffsetUs;

    public void b(int flags) {
        b = flags;
    }

    public void a(long timeUs, d_2 subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.e = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }

    /** Releases the buffer. */
    public abstract void i();
}
