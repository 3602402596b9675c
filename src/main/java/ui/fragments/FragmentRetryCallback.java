/*
 * Lets the no-internet dialog's retry reload a fragment by calling that fragment's refresh.
 */
package ui.fragments;

import app.util.AppUtils;

/**
 * The no-internet dialog's retry: reloads the fragment.
 */
public class FragmentRetryCallback implements AppUtils.RetryCallback {

    public final BaseFragment fragment;

    public FragmentRetryCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.refresh();
    }
}
