/*
 * Shows the online videos in a two-column grid, loaded from the backend each time refresh runs:
 * once from onCreateView, and again when the receiver registered in onResume asks for it. refresh
 * reads the stored token on the main thread and does the request and the JSON parsing on a new
 * thread. It then posts back to the main thread to drop its entry from the shared pendingRequests
 * list and, only when parsing worked, to refill the list the adapter holds. The adapter must exist
 * before a result is posted, so onCreateView sets it up before the first refresh.
 */
package fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneria.videodekhepaisekamaye.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapter.VideoGridAdapter;
import app.model.VideoItem;
import app.util.AppUtils;
import app.util.NetworkChangeReceiver;
import app.util.PrefsManager;
import network.TokenFetcher;
import ui.fragments.BaseFragment;

/**
 * The online videos in two columns. Backend contract: GET AppUtils.apiBaseUrl + "videos" with the
 * header "Authorization: Bearer <token_str>" answers 200 with
 * {"data":[{"id":"..","name":"..","url":"..","thumb":".."}]} (401 for a token it did not issue);
 * url and thumb are file names under AppUtils.uploadBaseUrl, or full http(s) addresses used as they are.
 */
public class HomeFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public VideoGridAdapter adapter;
    /**
     * The same list object is handed to the adapter, so refresh changes its contents in place and
     * never replaces the reference.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * A new receiver is created on every resume and unregistered on the following pause, so each
     * registration has exactly one matching unregistration.
     */
    public NetworkChangeReceiver networkChangeReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        adapter = new VideoGridAdapter(getHostActivity(), videos);
        recyclerView.setAdapter(adapter);
        // The first load runs only after setAdapter, because the posted result calls
        // notifyDataSetChanged on the adapter.
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        networkChangeReceiver = new NetworkChangeReceiver(this);
        // Listens for the connectivity broadcast only while the fragment is resumed; the receiver
        // is given this fragment.
        getHostActivity().registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver made by the last onResume; onPause always follows an onResume,
        // so the field is set by then.
        getHostActivity().unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void refresh() {
        final Activity activity = getHostActivity();
        // Read before the thread starts and passed to TokenFetcher.get, which sends the bearer
        // header only when the token is non-null.
        final String token = PrefsManager.getInstance(activity).getPreference("token_str");
        final String url = AppUtils.apiBaseUrl + "videos";
        // Added on the main thread before the request and removed on the main thread after it, so
        // the shared list is only ever touched from one thread.
        pendingRequests.add(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on any failure, whether a non-200 status, a network error or JSON
                // without the expected fields.
                ArrayList<VideoItem> loaded = null;
                try {
                    loaded = parseVideos(TokenFetcher.get(url, token));
                } catch (Exception e) {
                    // A failure is only logged; the grid keeps showing what it had before.
                    Log.e("HomeFragment", "Videos not loaded: " + e);
                }
                // A final copy, because the inner Runnable can only capture final locals.
                final ArrayList<VideoItem> result = loaded;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removed whether or not the load worked, so a failed request does not
                        // stay marked as running; remove drops only one matching entry, so two
                        // overlapping refreshes each clear their own.
                        pendingRequests.remove(url);
                        if (result != null) {
                            // Replaces the items instead of appending them, so repeated refreshes
                            // never duplicate entries; an empty data array empties the grid.
                            videos.clear();
                            videos.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * One item without id, name, url or thumb makes getString throw, which fails the whole list.
     * Example: {"data":[{"id":"1","name":"A","url":"a.mp4","thumb":"a.jpg"}]} gives one VideoItem
     * whose two file names are both prefixed with uploadBaseUrl.
     */
    public static ArrayList<VideoItem> parseVideos(String json) throws Exception {
        JSONArray data = new JSONObject(json).getJSONArray("data");
        ArrayList<VideoItem> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.getJSONObject(i);
            list.add(new VideoItem(object.getString("id"), object.getString("name"),
                    fullUrl(object.getString("url")), fullUrl(object.getString("thumb"))));
        }
        return list;
    }

    public static String fullUrl(String file) {
        return file.startsWith("http://") || file.startsWith("https://") ? file : AppUtils.uploadBaseUrl + file;
    }
}
