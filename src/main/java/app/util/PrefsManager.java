/*
 * Reads and writes string preferences in a private shared-preferences file named after the
 * app_name string resource.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garneria.videodekhepaisekamaye.R;

public class PrefsManager {

    public static Context appContext;
    public static String appName;

    public static PrefsManager instance;

    /**
     * Each call replaces the static context and file name, while the instance itself is created
     * only once.
     */
    public static PrefsManager getInstance(Context context) {
        appContext = context;
        appName = context.getString(R.string.app_name);
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    /**
     * Yields an empty string both for a missing key and when getInstance has not yet set a
     * context.
     */
    public String getPreference(String key) {
        if (appContext != null)
            return appContext.getSharedPreferences(appName, Context.MODE_PRIVATE).getString(key, "");
        return "";
    }

    public void putPreference(String key, String value) {

        SharedPreferences.Editor editor = appContext.getSharedPreferences(
                appName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

}
