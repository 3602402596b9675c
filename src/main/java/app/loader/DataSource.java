package app.loader;

import android.net.Uri;

import java.io.IOException;

/** A source of bytes, handed in by the caller. */
public interface DataSource {
    /** Opens the source to read the given data; returns the number of bytes that can be read, or -1 if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes into buffer at offset; returns the number read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /** The URI being read, or null when not open. */
    Uri getUri();

    void close() throws IOException;
}
