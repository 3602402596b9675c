/*
 * Stand-in for AndroidX RecyclerView's androidx.recyclerview.widget.RecyclerView (with its nested
 * Adapter, ViewHolder and LayoutManager): a scrolling vertical container of horizontal rows. Each
 * item gets its own holder from the adapter, is bound, and is placed in a row by the layout
 * manager's span count and the item's span size. Holders are not recycled; a data-set change
 * rebuilds every row.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) {
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        rebuild();
    }

    /** Drops all rows and lays every item out again; nothing is shown without a layout manager. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        Adapter<ViewHolder> items = (Adapter<ViewHolder>) adapter;
        int spanCount = layoutManager.spanCount();
        LinearLayout row = null;
        int usedSpans = 0;
        for (int position = 0; position < items.getItemCount(); position++) {
            ViewHolder holder = items.onCreateViewHolder(this, items.getItemViewType(position));
            items.onBindViewHolder(holder, position);
            int span = Math.max(1, Math.min(layoutManager.spanSize(position), spanCount));
            if (row == null || usedSpans + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                usedSpans = 0;
            }
            row.addView(holder.itemView, cellParams(holder.itemView.getLayoutParams(), span));
            usedSpans += span;
        }
    }

    /** A cell as wide as its spans; keeps the height and margins that the item's layout asked for. */
    private static LinearLayout.LayoutParams cellParams(ViewGroup.LayoutParams inflated, int span) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                inflated != null ? inflated.height : LayoutParams.WRAP_CONTENT, span);
        if (inflated instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) inflated;
            params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        return params;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Places items one per row; GridLayoutManager puts several in a row. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }
}
