/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.util.ParsableByteArray: reads big-endian
 * values from a byte array at a position that moves forward as it reads, up to a limit.
 */
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {
    private final byte[] data;
    /** Position of the next byte to read. */
    public int position;
    /** Limit: the position after the last readable byte. */
    public int limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Bytes left between the position and the limit. */
    public int bytesLeft() {
        return limit - position;
    }

    /** Moves the position to the given one. */
    public void setPosition(int position) {
        this.position = position;
    }

    /** Skips the given number of bytes. */
    public void skipBytes(int count) {
        position += count;
    }

    /** Reads an unsigned byte. */
    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /** Reads an unsigned big-endian 16-bit value. */
    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** Reads a big-endian 32-bit int. */
    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
