package subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.Collections;
import java.util.List;

import z0.y_2;

/**
 * One event at time 0. Before it no cues show, and from then on the whole list shows.
 */
public final class CueListSubtitle implements Subtitle {
  public final List<Cue> cues;

  public CueListSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  // Index of the next event after the given time, or -1 if there is none.
  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return timeUs < 0L ? 0 : -1;
  }

  // Number of event times.
  @Override
  public int getEventTimeCount() {
    return 1;
  }

  // Event time at the given index.
  @Override
  public long getEventTime(int index) {
    // Only index 0 exists, matching the event count of 1.
    y_2.a(index == 0);
    return 0;
  }

  // Cues shown at the given time.
  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0L ? cues : Collections.<Cue>emptyList();
  }
}
