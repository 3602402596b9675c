/*
 * Pulls caption byte triples out of SEI payloads and writes them as samples to a set of track
 * outputs. consumeSeiNalUnits walks the payloads with readVarLengthInt and filters them by their
 * header fields. It passes the matching ones to consumeCcData, which copies the same bytes to
 * every output, stamped with one time and the key-frame flag.
 */
package subtitle;

import android.media.MediaCodec;
import android.util.Log;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class CeaUtil {
  public static final int userDataIdentifier = Util.getIntegerCodeForString("GA94");

  public static void consumeSeiNalUnits(long timeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
    // Stops when one byte or fewer remains, so a lone trailing byte is never read as a payload
    // type.
    while (seiBuffer.bytesLeft() > 1) {
      int payloadType = readVarLengthInt(seiBuffer);
      int payloadSize = readVarLengthInt(seiBuffer);
      // Computed first so that a bad size can replace it with the buffer limit.
      int nextPosition = seiBuffer.position + payloadSize;
      if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
        Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
        nextPosition = seiBuffer.limit;
      } else if (payloadType == 4 && payloadSize >= 8) {
        int countryCode = seiBuffer.readUnsignedByte();
        int providerCode = seiBuffer.readUnsignedShort();
        // With provider 49 the header fields take 1+2+4+1 = 8 bytes, which the size check of at
        // least 8 covers.
        int userIdentifier = providerCode == 49 ? seiBuffer.readInt() : 0;
        int userDataTypeCode = seiBuffer.readUnsignedByte();
        if (providerCode == 47) {
          seiBuffer.skipBytes(1);
        }
        boolean messageIsSupportedCeaCaption = countryCode == 181
            && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
        if (providerCode == 49) {
          messageIsSupportedCeaCaption &= userIdentifier == userDataIdentifier;
        }
        if (messageIsSupportedCeaCaption) {
          consumeCcData(timeUs, seiBuffer, outputs);
        }
      }
      seiBuffer.setPosition(nextPosition);
    }
  }

  public static void consumeCcData(long timeUs, ParsableByteArray ccDataBuffer, TrackOutput[] outputs) {
    int ccUserDataLength = ccDataBuffer.readUnsignedByte();
    if ((ccUserDataLength & 0x40) == 0) {
      return;
    }
    ccDataBuffer.skipBytes(1);
    // The low five bits count the triples. A first byte of 0x43 has bit 0x40 set and gives 3 * 3 =
    // 9 bytes.
    int sampleLength = (ccUserDataLength & 0x1F) * 3;
    int sampleStartPosition = ccDataBuffer.position;
    for (TrackOutput output : outputs) {
      // Rewinding before each output makes every output receive the same bytes.
      ccDataBuffer.setPosition(sampleStartPosition);
      output.sampleData(ccDataBuffer, sampleLength);
      output.sampleMetadata(timeUs, MediaCodec.BUFFER_FLAG_KEY_FRAME, sampleLength, 0, null);
    }
  }

  /**
   * Adds up bytes for as long as they equal 255, so 255, 255, 10 gives 520. Running out of bytes,
   * even partway through, returns -1, which the caller treats as malformed.
   */
  public static int readVarLengthInt(ParsableByteArray data) {
    int value = 0;
    while (true) {
      if (data.bytesLeft() == 0) {
        return -1;
      }
      int currentByte = data.readUnsignedByte();
      value += currentByte;
      if (currentByte != 255) {
        break;
      }
    }
    return value;
  }
}
