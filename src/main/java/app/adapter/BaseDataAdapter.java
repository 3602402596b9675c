package app.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseDataAdapter implements ListAdapter {
    public List<DataSetObserver> observers;

    /**
     * Yields no view by default; callers must handle null.
     */
    public View createView(View parent, ViewGroup container) {
        return null;
    }
}
