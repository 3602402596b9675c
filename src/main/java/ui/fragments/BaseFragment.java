package ui.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * A screen part that can reload its content; NetworkChangeReceiver refreshes it when the network
 * comes back, unless a request is still running.
 */
public abstract class BaseFragment extends Fragment {

    // One entry per request that is running; added and removed on the main thread.
    public static ArrayList<String> pendingRequests = new ArrayList<>();

    public Activity getHostActivity() {
        return getActivity();
    }

    public abstract void refresh();
}
