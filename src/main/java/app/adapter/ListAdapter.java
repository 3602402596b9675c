package app.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The wheel's adapter type. createView gives the view for a position outside the items of a
 * non-cyclic wheel; it may return null, and the wheel then shows an empty space there.
 */
public interface ListAdapter {

    View createView(View parent, ViewGroup container);
}
