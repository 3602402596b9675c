package subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class CueDecoderTest {
  static class Decoder extends CueDecoder {
    final List<SubtitleInputBuffer> decoded = new ArrayList<>();
    Subtitle subtitle;

    @Override
    public void decode(SubtitleInputBuffer inputBuffer) {
      decoded.add(inputBuffer);
    }

    @Override
    public Subtitle createSubtitle() {
      return subtitle = new CueListSubtitle(Collections.emptyList());
    }

    @Override
    public boolean isNewSubtitleDataAvailable() {
      return true;
    }
  }

  static SubtitleInputBuffer queue(CueDecoder decoder, long timeUs, int flags) {
    SubtitleInputBuffer input = (SubtitleInputBuffer) decoder.c();
    input.e = timeUs;
    input.b = flags;
    decoder.a(input);
    return input;
  }

  @Test
  public void decodesReachedInputsInTimeOrder() {
    Decoder decoder = new Decoder();
    SubtitleInputBuffer late = queue(decoder, 20, 0), first = queue(decoder, 10, 0), second = queue(decoder, 10, 0);
    decoder.a(15);
    SubtitleOutputBuffer output = (SubtitleOutputBuffer) decoder.b();
    assertEquals(10, output.timeUs);
    assertSame(decoder.subtitle, output.e);
    output.i();
    decoder.b();
    assertNull(decoder.b()); // 20 not reached
    decoder.a(20);
    assertEquals(20, ((SubtitleOutputBuffer) decoder.b()).timeUs);
    queue(decoder, 20, 0);
    assertNull(decoder.b()); // both outputs handed out
    assertEquals(Arrays.asList(first, second, late), decoder.decoded);
  }

  @Test
  public void endOfStreamDecodeOnlyFlushAndPool() {
    Decoder decoder = new Decoder();
    queue(decoder, 0, 0x80000000);
    queue(decoder, 0, 4);
    SubtitleOutputBuffer end = (SubtitleOutputBuffer) decoder.b();
    assertEquals(4, end.b);
    assertTrue(decoder.decoded.isEmpty());
    end.i();
    queue(decoder, 0, 0);
    queue(decoder, 0, 0);
    decoder.b();
    assertEquals(0, ((SubtitleOutputBuffer) decoder.b()).b); // the end-of-stream output, reused
    for (int i = 0; i < 10; i++) {
      queue(decoder, 99, 0);
    }
    assertNull(decoder.c());
    decoder.flush();
    decoder.c();
    assertThrows(IllegalStateException.class, decoder::c);
    assertThrows(IllegalArgumentException.class, () -> decoder.a(new CueDecoder.InputBuffer()));
    decoder.flush();
    assertEquals(10, decoder.availableInputs.size());
  }
}
