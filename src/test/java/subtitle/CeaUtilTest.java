/*
 * Feeds hand-built SEI payload bytes to CeaUtil.consumeSeiNalUnits and records what reaches the
 * outputs, through a TrackOutput that logs every sample byte and metadata call. One test checks
 * that a caption is written to each entry of the output array. Another checks that other payloads
 * are skipped and that a bad size stops parsing with a log message. The last checks the running
 * sum in readVarLengthInt.
 */
package subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CeaUtilTest {
  static class Output implements TrackOutput {
    final StringBuilder log = new StringBuilder();

    @Override
    public void sampleData(ParsableByteArray data, int length) {
      for (int i = 0; i < length; i++) {
        // Each byte is logged unsigned and followed by a comma, so a sample reads as a
        // comma-separated list.
        log.append(data.readUnsignedByte()).append(',');
      }
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
      // Metadata is logged as time/flags/size/offset and ends with a semicolon, closing one
      // sample.
      log.append(timeUs).append('/').append(flags).append('/').append(size).append('/').append(offset).append(';');
    }
  }

  static ParsableByteArray data(int... values) {
    byte[] bytes = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      // Values above 127 wrap to negative bytes, and readUnsignedByte turns them back.
      bytes[i] = (byte) values[i];
    }
    return new ParsableByteArray(bytes);
  }

  @Test
  public void atscCaptionGoesToEveryOutput() {
    Output first = new Output(), second = new Output();
    CeaUtil.consumeSeiNalUnits(7, data(4, 16, 181, 0, 49, 'G', 'A', '9', '4', 3, 0xE2, 0xFF, 1, 2, 3, 4, 5, 6, 0x80),
        new TrackOutput[] {first, second});
    // The six bytes after 0xFF reach the output, then one sample at time 7 with flag 1, size 6 and
    // offset 0.
    assertEquals("1,2,3,4,5,6,7/1/6/0;", first.log.toString());
    assertEquals(first.log.toString(), second.log.toString());
    assertTrue(ShadowLog.getLogsForTag("CeaUtil").isEmpty()); // a lone trailing byte is no header
  }

  @Test
  public void otherPayloadsSkippedAndMalformedSizeEndsParsing() {
    Output output = new Output();
    ParsableByteArray sei = data(
        4, 11, 181, 0, 47, 3, 0x77, 0x41, 0xFF, 7, 8, 9, 0xFF, // provider 47: extra byte skipped; a byte after the cc data
        5, 13, 181, 0, 49, 'G', 'A', '9', '4', 3, 0x41, 0xFF, 1, 1, 1, // other payload type
        4, 13, 181, 0, 49, 'G', 'A', '9', '5', 3, 0x41, 0xFF, 1, 1, 1, // wrong user identifier
        4, 13, 180, 0, 49, 'G', 'A', '9', '4', 3, 0x41, 0xFF, 1, 1, 1, // other country
        4, 9, 181, 0, 48, 3, 0x41, 0xFF, 1, 1, 1, // other provider
        4, 10, 181, 0, 47, 4, 0x77, 0x41, 0xFF, 1, 1, 1, // user data type not 3
        4, 10, 181, 0, 47, 3, 0x77, 0x01, 0xFF, 1, 1, 1, // process flag unset
        4, 13, 181, 0, 49, 'G', 'A', '9', '4', 3, 0x41, 0xFF, 2, 2, 2,
        4, 50, 181, 0, 47); // size past the data
    CeaUtil.consumeSeiNalUnits(3, sei, new TrackOutput[] {output});
    // Only two payloads reach the output, each three bytes long at time 3, 7,8,9 and then 2,2,2;
    // every other case in the list is skipped.
    assertEquals("7,8,9,3/1/3/0;2,2,2,3/1/3/0;", output.log.toString());
    // The last payload's size runs past the data, so the parser skips to the end and logs the
    // warning.
    assertEquals(sei.limit, sei.position);
    assertEquals("Skipping remainder of malformed SEI NAL unit.", ShadowLog.getLogsForTag("CeaUtil").get(0).msg);
  }

  @Test
  public void readVarLengthIntAddsFullBytesAndFailsAtEnd() {
    // Each 255 adds 255 and continues, and the first other byte ends the sum: 255 + 255 + 10 =
    // 520.
    assertEquals(520, CeaUtil.readVarLengthInt(data(255, 255, 10)));
    // Running out of bytes before any byte below 255 gives -1.
    assertEquals(-1, CeaUtil.readVarLengthInt(data(255, 255)));
  }
}
