/*
 * Removes wheel item views that fall outside a kept index range from a LinearLayout and files them
 * for reuse. Views whose index is inside the adapter's image count, or any view on a cyclic wheel,
 * go to recycledViews, and the rest go to outOfRangeViews. pollFirstView hands views back in the
 * order they were added, and both lists are created only on first use.
 */
package q8;

import android.view.View;
import android.widget.LinearLayout;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_SlotActivity;
import com.garneria.videodekhepaisekamaye.Last_widget.Last_WheelView;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {
    public List<View> outOfRangeViews;
    public List<View> recycledViews;
    public Last_WheelView wheelView;

    public ViewRecycler(Last_WheelView wheel) {
        this.wheelView = wheel;
    }

    /**
     * Removing child i shifts the next child into slot i, so i advances only for kept views while
     * index advances for every view. For example, with first 2 and a range of start 4, count 3,
     * the views for 2 and 3 are removed from the front, and the method returns 4 as the new first
     * index.
     */
    public int recycleItems(LinearLayout layout, int first, IndexRange range) {
        int index = first;
        int i = 0;
        int firstItemIndex = first;
        while (i < layout.getChildCount()) {
            boolean cached = index >= range.start && index <= range.lastIndex();
            if (!cached) {
                View view = layout.getChildAt(i);
                int count = ((Last_SlotActivity.WheelImageAdapter) this.wheelView.getViewAdapter()).wheelImages.length;
                if ((index >= 0 && index < count) || this.wheelView.isCyclic()) {
                    int itemIndex = index;
                    while (itemIndex < 0) {
                        itemIndex += count;
                    }
                    int wrappedIndex = itemIndex % count;
                    this.recycledViews = addToList(view, this.recycledViews);
                } else {
                    this.outOfRangeViews = addToList(view, this.outOfRangeViews);
                }
                layout.removeViewAt(i);
                if (i == 0) {
                    firstItemIndex++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItemIndex;
    }

    public final List<View> addToList(View view, List<View> list) {
        // The list is created on the first add, so callers must keep the returned list, as
        // recycleItems does.
        if (list == null) {
            list = new LinkedList();
        }
        list.add(view);
        return list;
    }

    public final View pollFirstView(List<View> list) {
        // Returns null for a null or empty list, so callers can treat null as "create a new view".
        if (list == null || list.size() <= 0) {
            return null;
        }
        View view = list.get(0);
        list.remove(0);
        return view;
    }
}
