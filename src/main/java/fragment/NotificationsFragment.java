/*
 * Lists the .mp4 files found in an app-named folder on external storage as a two-column grid.
 * refresh rebuilds the list in place on the calling thread and then notifies the adapter, so
 * onCreateView calls it only after the adapter is set.
 */
package fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneria.videodekhepaisekamaye.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.DownloadedVideoAdapter;
import app.model.DownloadedVideo;
import ui.fragments.BaseFragment;

/**
 * The downloaded videos: the .mp4 files in the app's folder, where the video screen saves them.
 */
public class NotificationsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public DownloadedVideoAdapter adapter;
    /**
     * Shared with the adapter and refilled in place by refresh.
     */
    public ArrayList<DownloadedVideo> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        adapter = new DownloadedVideoAdapter(videos, getHostActivity());
        recyclerView.setAdapter(adapter);
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        // Cleared first, so a folder that is now missing or empty shows an empty grid.
        videos.clear();
        // listFiles returns null when the folder does not exist or cannot be read, hence the null
        // check below.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            // Sorted by path, which keeps the order the same from one refresh to the next.
            Arrays.sort(files);
            for (File file : files) {
                // Only regular files whose names end in lower-case ".mp4"; folders and other names
                // are skipped.
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    videos.add(new DownloadedVideo(file.getAbsolutePath()));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
