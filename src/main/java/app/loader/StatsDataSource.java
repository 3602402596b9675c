/*
 * Passes every call straight to the wrapped source and keeps a running total of the bytes read.
 * The total is never reset by open or close, so it spans every open of the wrapper.
 */
package app.loader;

import android.net.Uri;

import java.io.IOException;

/** Wraps a DataSource and counts the bytes read through it. */
public final class StatsDataSource implements DataSource {
    private final DataSource dataSource;
    public long bytesRead;

    public StatsDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = dataSource.read(buffer, offset, length);
        // Skips the -1 end marker so that it never lowers the total.
        if (read != -1) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}
