/*
 * Tests UriLoadable with a five-byte in-memory DataSource that starts reading at the spec's
 * position, reports another URI while open and counts its closes. The tests check that load
 * requests the given URI and hands the parser the source's reported URI and a stream of its bytes.
 * They also check that only the current load's bytes are counted and that the source is closed
 * after every load, including one whose parser throws.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriLoadableTest {
  static final Uri URI = Uri.parse("https://example.com/a");
  static final Uri REDIRECTED = Uri.parse("https://example.com/b");

  static class Source implements DataSource {
    final byte[] data = "hello".getBytes();
    DataSpec dataSpec;
    boolean open;
    int position;
    int closes;

    @Override
    public long open(DataSpec dataSpec) {
      this.dataSpec = dataSpec;
      open = true;
      position = (int) dataSpec.position;
      // Bytes left from the spec's position to the end of "hello", for example 5 from position 0.
      return data.length - position;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
      if (position == data.length) {
        return -1;
      }
      int count = Math.min(length, data.length - position);
      System.arraycopy(data, position, buffer, offset, count);
      position += count;
      return count;
    }

    @Override
    public Uri getUri() {
      // The redirected URI is visible only while the source is open, which is when the parser
      // runs.
      return open ? REDIRECTED : null;
    }

    @Override
    public void close() {
      open = false;
      closes++;
    }
  }

  @Test
  public void loadParsesTheSourcesBytes() throws IOException {
    Source source = new Source();
    UriLoadable<String> loadable =
        new UriLoadable<>(source, URI, 4, (uri, in) -> uri + " " + new String(in.readAllBytes()));
    loadable.load();
    assertEquals(REDIRECTED + " hello", loadable.result);
    // The request itself still goes to the original URI.
    assertEquals(URI, source.dataSpec.uri);
    // All five bytes of "hello" were counted.
    assertEquals(5, loadable.dataSource.bytesRead);
    assertEquals(1, source.closes);
  }

  @Test
  public void reloadCountsOnlyItsBytesAndFailingParserStillCloses() throws IOException {
    Source source = new Source();
    // open overwrites this with the spec's position, so the parser still reads 'h'.
    source.position = 3;
    UriLoadable<Integer> loadable = new UriLoadable<>(source, URI, 4, (uri, in) -> in.read());
    loadable.load();
    loadable.load();
    assertEquals(Integer.valueOf('h'), loadable.result);
    // The second load counts only the one byte its parser read, not the sum over both loads.
    assertEquals(1, loadable.dataSource.bytesRead);
    UriLoadable<Integer> failing = new UriLoadable<>(source, URI, 4, (uri, in) -> {
      throw new IOException("bad data");
    });
    assertThrows(IOException.class, failing::load);
    // Two successful loads and the failed one make three closes.
    assertEquals(3, source.closes);
  }
}
