/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.util.Util: four-character codes and quiet
 * closing.
 */
package com.google.android.exoplayer2.util;

import java.io.Closeable;
import java.io.IOException;

public final class Util {
    private Util() {
    }

    /** The int whose four big-endian bytes are the code's four characters. */
    public static int getIntegerCodeForString(String code) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | code.charAt(i);
        }
        return value;
    }

    /** Closes the closeable, if any, ignoring an IOException. */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // Closing quietly.
        }
    }
}
