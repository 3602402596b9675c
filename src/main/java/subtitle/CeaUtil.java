package subtitle;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import m5.l_2;

public final class CeaUtil {
  public static final int userDataIdentifier = Util.b("GA94");

  public static void consumeSeiNalUnits(long timeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
    // A lone trailing byte is not read as a payload header.
    while (seiBuffer.a() > 1) {
      int payloadType = readVarLengthInt(seiBuffer);
      int payloadSize = readVarLengthInt(seiBuffer);
      // Computed first so that a bad size can replace it with the buffer limit c.
      int nextPosition = seiBuffer.b + payloadSize;
      // -1 means the data ran out while the size was being read.
      if (payloadSize == -1 || payloadSize > seiBuffer.a()) {
        l_2.d("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
        nextPosition = seiBuffer.c;
      } else if (payloadType == 4 && payloadSize >= 8) {
        int countryCode = seiBuffer.k();
        int providerCode = seiBuffer.p();
        // The user identifier is read only for provider 49 and is 0 otherwise.
        int userIdentifier = providerCode == 49 ? seiBuffer.b() : 0;
        int userDataTypeCode = seiBuffer.k();
        // Provider 47 carries one extra byte, which is skipped before the cc data.
        if (providerCode == 47) {
          seiBuffer.f(1);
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
      seiBuffer.e(nextPosition);
    }
  }

  public static void consumeCcData(long timeUs, ParsableByteArray ccDataBuffer, TrackOutput[] outputs) {
    int ccUserDataLength = ccDataBuffer.k();
    if ((ccUserDataLength & 0x40) == 0) {
      return;
    }
    ccDataBuffer.f(1);
    // The low five bits count three-byte triplets: 0x45 gives 5 triplets, which is 15 bytes.
    int sampleLength = (ccUserDataLength & 0x1F) * 3;
    int sampleStartPosition = ccDataBuffer.b;
    for (TrackOutput output : outputs) {
      // Rewinds so every output reads the same bytes.
      ccDataBuffer.e(sampleStartPosition);
      output.a(ccDataBuffer, sampleLength);
      output.a(timeUs, 1, sampleLength, 0, null);
    }
  }

  /**
   * Each 255 byte adds 255 and continues, so 255, 255, 10 gives 520. Returns -1 if the data ends
   * mid-value.
   */
  public static int readVarLengthInt(ParsableByteArray data) {
    int value = 0;
    while (true) {
      if (data.a() == 0) {
        return -1;
      }
      int currentByte = data.k();
      value += currentByte;
      if (currentByte != 255) {
        break;
      }
    }
    return value;
  }
}
