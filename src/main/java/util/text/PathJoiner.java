package util.text;

import android.text.TextUtils;

/**
 * Joins path parts with a separator.
 */
public class PathJoiner {

    public static String join(String separator, String... parts) {
        return TextUtils.join(separator, parts);
    }
}
