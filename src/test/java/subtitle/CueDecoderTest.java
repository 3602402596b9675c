/*
 * Drives CueDecoder's buffer handling through a subclass that records each input passed to decode,
 * creates an empty CueListSubtitle and always reports new data. Inputs are dequeued, stamped with
 * a time and flags, and queued. setPositionUs decides which inputs are due, and outputs are
 * dequeued and released back to a pool. The tests check time order, decode-only and end-of-stream
 * inputs, pool sizes and flush.
 */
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
      // The created subtitle is kept so the test can check it is the one placed in the output.
      return subtitle = new CueListSubtitle(Collections.emptyList());
    }

    @Override
    public boolean isNewSubtitleDataAvailable() {
      return true;
    }
  }

  static SubtitleInputBuffer queue(CueDecoder decoder, long timeUs, int flags) {
    // Each input comes from the decoder's own pool; queueing a buffer from elsewhere is rejected,
    // as the second test shows.
    SubtitleInputBuffer input = (SubtitleInputBuffer) decoder.dequeueInputBuffer();
    input.timeUs = timeUs;
    input.flags = flags;
    decoder.queueInputBuffer(input);
    return input;
  }

  @Test
  public void decodesReachedInputsInTimeOrder() {
    Decoder decoder = new Decoder();
    // Inputs are queued out of time order, with two equal times.
    SubtitleInputBuffer late = queue(decoder, 20, 0), first = queue(decoder, 10, 0), second = queue(decoder, 10, 0);
    decoder.setPositionUs(15);
    SubtitleOutputBuffer output = (SubtitleOutputBuffer) decoder.dequeueOutputBuffer();
    assertEquals(10, output.timeUs);
    assertSame(decoder.subtitle, output.subtitle);
    output.release();
    // The second time-10 input is handed out next and kept, not released.
    decoder.dequeueOutputBuffer();
    assertNull(decoder.dequeueOutputBuffer()); // 20 not reached
    decoder.setPositionUs(20);
    assertEquals(20, ((SubtitleOutputBuffer) decoder.dequeueOutputBuffer()).timeUs);
    queue(decoder, 20, 0);
    assertNull(decoder.dequeueOutputBuffer()); // both outputs handed out
    // Decoding follows time order, and equal times keep the order they were queued in.
    assertEquals(Arrays.asList(first, second, late), decoder.decoded);
  }

  @Test
  public void endOfStreamDecodeOnlyFlushAndPool() {
    Decoder decoder = new Decoder();
    // 0x80000000 marks the input decode-only and 4 marks end of stream; neither is passed to
    // decode, and the end-of-stream output carries flag 4.
    queue(decoder, 0, 0x80000000);
    queue(decoder, 0, 4);
    SubtitleOutputBuffer end = (SubtitleOutputBuffer) decoder.dequeueOutputBuffer();
    assertEquals(4, end.flags);
    assertTrue(decoder.decoded.isEmpty());
    end.release();
    queue(decoder, 0, 0);
    queue(decoder, 0, 0);
    decoder.dequeueOutputBuffer();
    assertEquals(0, ((SubtitleOutputBuffer) decoder.dequeueOutputBuffer()).flags); // the end-of-stream output, reused
    // The input pool holds ten buffers, so once all ten are queued, dequeueInputBuffer returns
    // null.
    for (int i = 0; i < 10; i++) {
      queue(decoder, 99, 0);
    }
    assertNull(decoder.dequeueInputBuffer());
    decoder.flush();
    decoder.dequeueInputBuffer();
    // A second dequeue while one input is still out fails.
    assertThrows(IllegalStateException.class, decoder::dequeueInputBuffer);
    assertThrows(IllegalArgumentException.class, () -> decoder.queueInputBuffer(new CueDecoder.InputBuffer()));
    decoder.flush();
    // flush returns all inputs to the pool, including the one that was dequeued and never queued.
    assertEquals(10, decoder.availableInputs.size());
  }
}
