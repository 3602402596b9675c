/*
 * Stand-in for ExoMedia's com.devbrackets.android.exomedia.listener.OnCompletionListener, which
 * com.devbrackets.android.exomedia.ui.widget.VideoView calls when playback reaches the end. The app
 * passes an empty anonymous subclass, so the callback does nothing unless overridden.
 */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    default void onCompletion() {
    }
}
