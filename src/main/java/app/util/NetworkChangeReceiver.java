/*
 * Reacts to connectivity broadcasts for either a fragment or a plain context, depending on which
 * constructor built the receiver.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_VideoPlayActivity;

import receivers.BaseReceiver;
import ui.fragments.BaseFragment;
import ui.fragments.FragmentRetryCallback;

public class NetworkChangeReceiver extends BaseReceiver {

    public Context context;
    public Fragment fragment;

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    public NetworkChangeReceiver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Fragment path: when offline it shows the shared no-internet dialog with a retry bound to
        // the fragment. When online it dismisses the dialog and refreshes the fragment only when
        // the static pendingRequests collection is empty.
        if (fragment instanceof BaseFragment) {
            final BaseFragment baseFragment = (BaseFragment) fragment;
            if (!AppUtils.isNetworkAvailable(baseFragment.getHostActivity())) {

                AppUtils.showNoInternetDialog(baseFragment.getHostActivity(), new FragmentRetryCallback(baseFragment));
            } else {

                AppUtils.dismissNoInternetDialog();
                if(BaseFragment.pendingRequests.isEmpty()) {

                    baseFragment.refresh();
                }
            }
        } else {

            // This path does not check connectivity, and it acts only when the stored context is a
            // Last_VideoPlayActivity.
            if (this.context instanceof Last_VideoPlayActivity) {
                ((Last_VideoPlayActivity) this.context).startPlayback();
            }


        }
    }


}
