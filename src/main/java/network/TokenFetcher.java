package network;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.AppUtils;

/**
 * Fetches the token: GET AppUtils.apiBaseUrl + "token" answers 200 with {"token":"<Base64 of the
 * AES/CBC/PKCS5 encrypted token>"}. Runs on the caller's (background) thread; the body of a 200
 * goes to onSuccess (an empty body too), anything else to onFailure, both on the main thread.
 */
public class TokenFetcher {

    public static void fetch(final TokenCallback callback, Context context) {
        Handler mainHandler = new Handler(context.getMainLooper());
        try {
            final String body = get(AppUtils.apiBaseUrl + "token", null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(body);
                }
            });
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(String.valueOf(e));
                }
            });
        }
    }

    /**
     * GET with AppUtils' timeouts, the token (if any) as a bearer; returns the body of a 200 and
     * throws on anything else.
     */
    public static String get(String url, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(AppUtils.connectTimeoutSeconds * 1000);
        connection.setReadTimeout(AppUtils.readTimeoutSeconds * 1000);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
