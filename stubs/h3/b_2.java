/*
 * Stand-in for ExoMedia's completion listener (obfuscated h3.b_2) that
 * com.devbrackets.android.exomedia.ui.widget.VideoView calls when playback reaches the end. The app
 * passes an empty anonymous subclass, so the callback does nothing unless overridden.
 */
package h3;

public interface b_2 {
    default void onCompletion() {
    }
}
