/*
 * Abstract WheelViewAdapter base that holds a list of data set observers and supplies no view for
 * empty items.
 */
package app.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseDataAdapter implements WheelViewAdapter {
    public List<DataSetObserver> observers;

    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }
}
