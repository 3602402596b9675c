package com.garneria.videodekhepaisekamaye.Last_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_SlotActivity;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

import app.adapter.WheelViewAdapter;

import q8.IndexRange;
import q8.ViewRecycler;
import q8.WheelScroller;

/**
 * A vertical wheel of the slot screen's images. The current item sits in the middle; the items
 * around it are views of a private column (itemsLayout) that is drawn shifted by scrollingOffset.
 * Drags, flings and scroll(items, millis) go through the WheelScroller, which reports the distance
 * in steps; every whole item passed changes the current item.
 */
public class Last_WheelView extends View {

    /**
     * Told each time the current item changes.
     */
    public interface OnWheelScrollListener {
        void onScrolled(Last_WheelView wheel, int oldValue, int newValue);
    }

    /**
     * The WheelScroller's listener (onScroll, getWheel) and the wheel's scrolling listeners
     * (started and finished), all methods optional.
     */
    public interface ScrollingListener {
        default void onScroll(int distance) {
        }

        default Last_WheelView getWheel() {
            return null;
        }

        default void onScrollingStarted(Last_WheelView wheel) {
        }

        default void onScrollingFinished(Last_WheelView wheel) {
        }
    }

    public boolean scrollingPerformed;
    public int scrollingOffset;
    public WheelScroller scroller;
    public int currentItem = 0;
    public int visibleItems = 5;
    public int itemHeight = 0;
    public boolean cyclic = false;
    public LinearLayout itemsLayout;
    public int firstItem;
    public WheelViewAdapter viewAdapter;
    public ViewRecycler recycler = new ViewRecycler(this);
    public List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();
    public List<ScrollingListener> scrollingListeners = new LinkedList<ScrollingListener>();

    public ScrollingListener scrollerListener = new ScrollingListener() {
        @Override
        public void onScroll(int distance) {
            doScroll(distance);
        }

        @Override
        public Last_WheelView getWheel() {
            return Last_WheelView.this;
        }
    };

    public Last_WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, scrollerListener);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        clearItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getItemsCount() {
        return viewAdapter == null ? 0 : ((Last_SlotActivity.WheelImageAdapter) viewAdapter).wheelImages.length;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items wraps round on a cyclic wheel and is ignored on another.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void changeCurrentItem(int index) {
        if (index != currentItem) {
            int oldValue = currentItem;
            currentItem = index;
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onScrolled(this, oldValue, index);
            }
            invalidate();
        }
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addScrollingListener(ScrollingListener listener) {
        scrollingListeners.add(listener);
    }

    public void notifyScrollingStarted() {
        for (ScrollingListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    public void notifyScrollingFinished() {
        for (ScrollingListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        clearItems();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * Turns the wheel by the given number of items (negative turns back) over millis ms and
     * stops on a whole item.
     */
    public void scroll(int items, int millis) {
        scroller.startScroll(items * getItemHeight() + scrollingOffset, millis);
    }

    /**
     * The WheelScroller reports distance as the content's move (down is positive). Each whole
     * item passed, counting from half an item, moves the current item, and what is left stays in
     * scrollingOffset.
     */
    public void doScroll(int distance) {
        scrollingOffset += distance;
        int height = getItemHeight();
        int itemsCount = getItemsCount();
        if (height == 0 || itemsCount == 0) {
            return;
        }
        int count = scrollingOffset / height;
        int rest = scrollingOffset % height;
        if (Math.abs(rest) > height / 2) {
            count += rest > 0 ? 1 : -1;
        }
        int position = currentItem - count;
        if (cyclic) {
            position = ((position % itemsCount) + itemsCount) % itemsCount;
        } else if (position < 0) {
            count = currentItem;
            position = 0;
        } else if (position >= itemsCount) {
            count = currentItem - itemsCount + 1;
            position = itemsCount - 1;
        }
        scrollingOffset -= count * height;
        changeCurrentItem(position);
        invalidate();
    }

    public int getItemHeight() {
        if (itemHeight == 0) {
            if (itemsLayout == null || itemsLayout.getChildCount() == 0) {
                rebuildItems();
            }
            if (itemsLayout != null && itemsLayout.getChildCount() > 0) {
                View item = itemsLayout.getChildAt(0);
                int height = item.getLayoutParams() == null ? 0 : item.getLayoutParams().height;
                if (height <= 0) {
                    item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = item.getMeasuredHeight();
                }
                itemHeight = height;
            }
        }
        return itemHeight;
    }

    /**
     * The items from above the top edge to below the bottom edge, with the current one in the
     * middle; only the current one while the item height is not known yet.
     */
    public IndexRange getItemsRange() {
        if (itemHeight == 0) {
            return new IndexRange(currentItem, 1);
        }
        int height = getHeight() > 0 ? getHeight() : itemHeight * visibleItems;
        int above = (height / 2 + Math.max(scrollingOffset, 0)) / itemHeight + 1;
        int below = (height / 2 + Math.max(-scrollingOffset, 0)) / itemHeight + 1;
        return new IndexRange(currentItem - above, above + below + 1);
    }

    /**
     * Recycles the item views that left the range and adds the ones that came in. Returns whether
     * any view was removed or added.
     */
    public boolean rebuildItems() {
        if (getItemsCount() == 0) {
            return false;
        }
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            itemsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        IndexRange range = getItemsRange();
        int before = itemsLayout.getChildCount();
        firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
        boolean updated = itemsLayout.getChildCount() != before;
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.start;
        }
        for (int index = firstItem - 1; index >= range.start; index--) {
            itemsLayout.addView(getItemView(index), 0);
            firstItem = index;
            updated = true;
        }
        for (int i = itemsLayout.getChildCount(); i < range.count; i++) {
            itemsLayout.addView(getItemView(firstItem + i));
            updated = true;
        }
        if (itemHeight == 0 && getItemHeight() > 0) {
            rebuildItems();
        }
        return updated;
    }

    /**
     * The view of an item: the adapter's image, wrapped round on a cyclic wheel, or the
     * adapter's empty view (an empty space when it gives none) outside the items.
     */
    public View getItemView(int index) {
        int count = getItemsCount();
        if (!cyclic && (index < 0 || index >= count)) {
            View convertView = recycler.pollFirstView(recycler.outOfRangeViews);
            View view = viewAdapter.getEmptyItem(convertView, itemsLayout);
            if (view == null) {
                view = convertView != null ? convertView : new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(1, itemHeight));
            }
            return view;
        }
        index = ((index % count) + count) % count;
        Last_SlotActivity.WheelImageAdapter adapter = (Last_SlotActivity.WheelImageAdapter) viewAdapter;
        View convertView = recycler.pollFirstView(recycler.recycledViews);
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        image.setLayoutParams(adapter.itemLayoutParams);
        Bitmap bitmap = adapter.bitmapCache.get(index).get();
        if (bitmap == null) {
            bitmap = adapter.loadScaledBitmap(adapter.wheelImages[index]);
            adapter.bitmapCache.set(index, new SoftReference<Bitmap>(bitmap));
        }
        image.setImageBitmap(bitmap);
        return image;
    }

    public void clearItems() {
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        itemHeight = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void layoutItems(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (rebuildItems() || itemsLayout != null) {
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = itemsLayout.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        rebuildItems();
        layoutItems(getWidth());
        int height = getItemHeight();
        // Puts the current item's centre at the wheel's centre, moved by scrollingOffset.
        int top = (getHeight() - height) / 2 + scrollingOffset - (currentItem - firstItem) * height;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}
