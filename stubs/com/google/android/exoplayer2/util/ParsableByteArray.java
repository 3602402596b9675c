/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.util.ParsableByteArray: reads big-endian
 * values from a byte array at a position that moves forward as it reads, up to a limit.
 */
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {
    private final byte[] data;
    /** Position of the next byte to read. */
    public int b;
    /** Limit: the position after the last readable byte. */
    public int c;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.c = data.length;
    }

    /** Bytes left between the position and the limit. */
    public int a() {
        return c - b;
    }

    /** Moves the position to the given one. */
    public void e(int position) {
        b = position;
    }

    /** Skips the given number of bytes. */
    public void f(int count) {
        b += count;
    }

    /** Reads an unsigned byte. */
    public int k() {
        return data[b++] & 0xFF;
    }

    /** Reads an unsigned big-endian 16-bit value. */
    public int p() {
        return (k() << 8) | k();
    }

    /** Reads a big-endian 32-bit int. */
    public int b() {
        return (k() << 24) | (k() << 16) | (k() << 8) | k();
    }
}
