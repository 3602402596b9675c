package subtitle;

import android.media.MediaCodec;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import z0.y_2;

/**
 * Recycles a fixed pool of ten input and two output buffers. No buffer is allocated after
 * construction.
 */
public abstract class CueDecoder implements SubtitleDecoder {
  public final ArrayDeque<InputBuffer> availableInputs;
  public final ArrayDeque<SubtitleOutputBuffer> availableOutputs;
  public final PriorityQueue<InputBuffer> queuedInputs;
  public InputBuffer pendingInput;
  public long sequence;
  public long positionUs;

  public CueDecoder() {
    this.availableInputs = new ArrayDeque<>();
    this.availableOutputs = new ArrayDeque<>();
    this.queuedInputs = new PriorityQueue<>();
    // At most ten inputs can be pending or queued at once; then dequeueInputBuffer() returns null.
    for (int i = 0; i < 10; i++) {
      this.availableInputs.add(new InputBuffer());
    }
    for (int i = 0; i < 2; i++) {
      this.availableOutputs.add(new OutputBuffer());
    }
  }

  public abstract void decode(SubtitleInputBuffer inputBuffer);

  public abstract Subtitle createSubtitle();

  public abstract boolean isNewSubtitleDataAvailable();

  // Sets the current playback position.
  @Override
  public void setPositionUs(long us) {
    this.positionUs = us;
  }

  // Hands out a free input buffer, or null if none is available.
  @Override
  public Object dequeueInputBuffer() {
    // The buffer handed out stays in pendingInput until queueInputBuffer or flush() clears it.
    y_2.d(this.pendingInput == null);
    if (this.availableInputs.isEmpty()) {
      return null;
    }
    this.pendingInput = this.availableInputs.pollFirst();
    return this.pendingInput;
  }

  // Queues the pending input buffer for decoding.
  @Override
  public void queueInputBuffer(Object input) {
    SubtitleInputBuffer inputBuffer = (SubtitleInputBuffer) input;
    y_2.a(inputBuffer == this.pendingInput);
    // isDecodeOnly() buffers go straight back to the pool, unqueued and without a sequence
    // number.
    if (inputBuffer.isDecodeOnly()) {
      releaseInput(this.pendingInput);
    } else {
      InputBuffer pending = this.pendingInput;
      // The sequence number breaks ties between inputs with equal timeUs, keeping arrival order.
      pending.sequenceNumber = this.sequence++;
      this.queuedInputs.add(pending);
    }
    this.pendingInput = null;
  }

  // Decodes queued inputs up to the current position and returns an output buffer, or null.
  @Override
  public Object dequeueOutputBuffer() {
    // With no free output buffer nothing is decoded, so queued inputs wait until releaseOutput
    // returns one.
    if (this.availableOutputs.isEmpty()) {
      return null;
    }
    // Only inputs whose timeUs has been reached are decoded; later ones stay queued.
    while (!this.queuedInputs.isEmpty() && this.queuedInputs.peek().timeUs <= this.positionUs) {
      InputBuffer inputBuffer = this.queuedInputs.poll();
      // isEndOfStream() inputs sort last, so one is reached only once every earlier input is gone.
      if (inputBuffer.isEndOfStream()) {
        SubtitleOutputBuffer outputBuffer = this.availableOutputs.pollFirst();
        outputBuffer.setFlags(MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        releaseInput(inputBuffer);
        return outputBuffer;
      }
      decode(inputBuffer);
      if (isNewSubtitleDataAvailable()) {
        Subtitle subtitle = createSubtitle();
        // A decoded isDecodeOnly() input produces no output even if new subtitle data exists.
        if (!inputBuffer.isDecodeOnly()) {
          SubtitleOutputBuffer outputBuffer = this.availableOutputs.pollFirst();
          outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
          releaseInput(inputBuffer);
          return outputBuffer;
        }
      }
      releaseInput(inputBuffer);
    }
    return null;
  }

  @Override
  public void flush() {
    // Returns queued and pending inputs to the pool; output buffers already handed out are not
    // reclaimed.
    this.sequence = 0L;
    this.positionUs = 0L;
    while (!this.queuedInputs.isEmpty()) {
      releaseInput(this.queuedInputs.poll());
    }
    if (this.pendingInput != null) {
      releaseInput(this.pendingInput);
      this.pendingInput = null;
    }
  }

  // Nothing to release.
  @Override
  public void release() {
  }

  public final void releaseInput(InputBuffer inputBuffer) {
    inputBuffer.clear();
    this.availableInputs.add(inputBuffer);
  }

  public void releaseOutput(SubtitleOutputBuffer outputBuffer) {
    // Reset before pooling so a reused output carries nothing from its last use.
    outputBuffer.flags = 0;
    outputBuffer.subtitle = null;
    this.availableOutputs.add(outputBuffer);
  }

  public static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {
    public long sequenceNumber;

    @Override
    public int compareTo(InputBuffer inputBuffer) {
      long thisValue;
      // isEndOfStream() buffers order last; otherwise the order is by timeUs, then by sequence
      // number.
      if (isEndOfStream() != inputBuffer.isEndOfStream()) {
        thisValue = isEndOfStream() ? +1 : -1;
      } else {
        thisValue = timeUs - inputBuffer.timeUs;
        if (thisValue == 0) {
          thisValue = sequenceNumber - inputBuffer.sequenceNumber;
          if (thisValue == 0) {
            return 0;
          }
        }
      }
      // Any nonzero difference is reduced to its sign.
      return thisValue > 0L ? +1 : -1;
    }
  }

  /**
   * Not static, so release() returns the buffer to the pool of the decoder that created it.
   */
  public final class OutputBuffer extends SubtitleOutputBuffer {
    private OutputBuffer() {
    }

    @Override
    public final void release() {
      releaseOutput(this);
    }
  }
}
