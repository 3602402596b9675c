/*
 * Adapts a DataSource to an InputStream. The source is opened the first time there is a read or an
 * explicit open(), and each read then goes straight through to it. close reaches the source only
 * if it was opened, and only once.
 */
package app.loader;

import java.io.IOException;
import java.io.InputStream;

/** An InputStream over the data that a DataSpec names in a DataSource. */
public final class DataSourceStream extends InputStream {
    private final DataSource dataSource;
    private final DataSpec dataSpec;
    private final byte[] singleByte = new byte[1];
    private boolean opened;
    private boolean closed;

    public DataSourceStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
    }

    /** Opens the source; later calls do nothing. */
    public void open() throws IOException {
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

    @Override
    public int read() throws IOException {
        // Reads into a one-byte buffer and masks it with 0xFF, so the byte 0xFF returns 255 and -1
        // still means end of data.
        return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        open();
        return dataSource.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (opened && !closed) {
            closed = true;
            dataSource.close();
        }
    }
}
