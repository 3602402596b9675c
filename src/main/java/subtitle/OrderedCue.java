/*
 * Adds an order value to a Cue so that sorting cues puts the highest order first.
 */
package subtitle;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;

public final class OrderedCue extends Cue implements Comparable<OrderedCue> {
  public final int order;

  public OrderedCue(CharSequence charSequence, Layout.Alignment alignment, float line, int lineType, int lineAnchor,
      float position, int positionAnchor, float size, boolean windowColorSet, int windowColor, int order) {
    super(charSequence, alignment, line, lineType, lineAnchor, position, positionAnchor, size, windowColorSet, windowColor);
    this.order = order;
  }

  @Override
  public int compareTo(OrderedCue orderedCue) {
    int otherOrder = orderedCue.order;
    int thisOrder = this.order;
    // Descending: for orders 3 and 1, the cue with 3 gets -1 and sorts before the cue with 1.
    return otherOrder < thisOrder ? -1 : otherOrder > thisOrder ? 1 : 0;
  }
}
