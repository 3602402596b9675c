/*
 * Loads one resource from a URI through a stats-counting data source and parses the stream into
 * result.
 */
package app.loader;

import android.net.Uri;

import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InputStream;

import z0.y_2;

public final class UriLoadable<T> implements Loader.Loadable {
    public final StatsDataSource dataSource;
    public final int dataType;
    public final DataSpec dataSpec;
    public final Parser<? extends T> parser;

    public volatile T result;

    public UriLoadable(DataSource dataSource, Uri uri, int type, Parser<? extends T> parser) {
        this.dataSpec = new DataSpec(uri, 0L, -1L, null, 3);
        this.dataSource = new StatsDataSource(dataSource);
        this.parser = parser;
        this.dataType = type;
    }

    @Override
    public final void load() throws IOException {
        // The byte count is reset so the stats cover only this load.
        dataSource.bytesRead = 0L;
        DataSourceStream inputStream = new DataSourceStream(dataSource, dataSpec);
        try {
            inputStream.open();
            // The URI is read after opening, so the parser sees the one the data source actually
            // opened.
            Uri uri = dataSource.getUri();
            y_2.a(uri);
            this.result = parser.parse(uri, inputStream);
        } finally {
            // The stream is closed even when opening or parsing throws.
            Util.closeQuietly(inputStream);
        }
    }

    @Override
    public final void cancelLoad() {
    }

    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
