package app.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The wheel's adapter type. getEmptyItem gives the view for a position outside the items of a
 * non-cyclic wheel; it may return null, and the wheel then shows an empty space there.
 */
public interface WheelViewAdapter {

    View getEmptyItem(View convertView, ViewGroup parent);
}
