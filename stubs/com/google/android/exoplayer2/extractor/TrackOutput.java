/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.extractor.TrackOutput: the receiver of
 * sample data and sample metadata that a caller hands in.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.util.ParsableByteArray;

public interface TrackOutput {
    /** Takes the next length bytes of sample data from the reader. */
    void sampleData(ParsableByteArray data, int length);

    /** Ends a sample: its time, flags, size, offset from the end of the data, and crypto data. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
