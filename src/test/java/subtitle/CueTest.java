/*
 * Checks CueListSubtitle, which shows its one cue list from time 0 on with a single event time,
 * and the ordering of OrderedCue, whose last constructor argument sets its sort position.
 */
package subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.text.Cue;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class CueTest {
  static OrderedCue cue(int order) {
    return new OrderedCue("c" + order, null, 0, 0, 0, 0, 0, 0, false, 0, order);
  }

  @Test
  public void cueListShowsAllCuesFromTimeZero() {
    List<Cue> cues = Collections.singletonList(cue(1));
    CueListSubtitle subtitle = new CueListSubtitle(cues);
    assertEquals(1, subtitle.getEventTimeCount());
    assertEquals(0, subtitle.getEventTime(0));
    // Before time 0 the next event is index 0; from time 0 on there is none, so -1.
    assertEquals(0, subtitle.getNextEventTimeIndex(-1L));
    assertEquals(-1, subtitle.getNextEventTimeIndex(0L));
    // Before time 0 no cues show, and from 0 on the given list is returned as is.
    assertTrue(subtitle.getCues(-1L).isEmpty());
    assertSame(cues, subtitle.getCues(0L));
    assertThrows(IllegalArgumentException.class, () -> subtitle.getEventTime(1));
  }

  @Test
  public void orderedCuesSortByDescendingOrder() {
    OrderedCue two = cue(2), five = cue(5), three = cue(3);
    List<OrderedCue> cues = Arrays.asList(two, five, three);
    // Sorting puts the highest order first: 5, 3, 2.
    Collections.sort(cues);
    assertEquals(Arrays.asList(five, three, two), cues);
  }
}
