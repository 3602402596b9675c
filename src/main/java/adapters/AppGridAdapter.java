/*
 * Serves a caller-owned list of ContentItem to the grid: getCount and getView read the list live,
 * so changes to it show only once the grid is told to redraw. Each position is also its item id.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneria.videodekhepaisekamaye.R;

import java.util.ArrayList;

import app.util.ContentItem;
import s1.ImageLoader;

/**
 * The exit screen's grid of apps: a cell per item with its icon (loaded from extra) and name.
 */
public class AppGridAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<ContentItem> items;

    public AppGridAdapter(Activity activity, ArrayList<ContentItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the cell the grid hands back if there is one. Otherwise it inflates item_app_grid
        // with attachToRoot false, because the grid adds the view itself.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_app_grid, parent, false);
        ContentItem item = items.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.app_icon);
        // Runs on every bind, reused cells included, so each cell gets the icon for its current
        // position.
        ImageLoader.getRetriever(activity).get(activity).load(item.extra).into(icon);
        ((TextView) view.findViewById(R.id.app_title)).setText(item.name);
        return view;
    }
}
