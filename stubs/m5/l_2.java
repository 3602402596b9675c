/*
 * Stand-in for ExoPlayer's log wrapper (obfuscated m5.l_2): hands messages on to android.util.Log.
 */
package m5;

import android.util.Log;

public final class l_2 {
    private l_2() {
    }

    /** Logs a warning. */
    public static void d(String tag, String message) {
        Log.w(tag, message);
    }
}
