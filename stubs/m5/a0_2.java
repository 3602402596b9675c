/*
 * Stand-in for ExoPlayer's utility class (obfuscated m5.a0_2): four-character codes and quiet closing.
 */
package m5;

import java.io.Closeable;
import java.io.IOException;

public final class a0_2 {
    private a0_2() {
    }

    /** The int whose four big-endian bytes are the code's four characters. */
    public static int b(String code) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | code.charAt(i);
        }
        return value;
    }

    /** Closes the closeable, if any, ignoring an IOException. */
    public static void a(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // Closing quietly.
        }
    }
}
