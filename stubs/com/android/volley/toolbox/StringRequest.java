/*
 * Stand-in for Volley's com.android.volley.toolbox.StringRequest: an HTTP request (method 0 GET,
 * 1 POST, 2 PUT, 3 DELETE) through java.net.HttpURLConnection, run by the queue off the main thread;
 * the body as a String (charset of the Content-Type, else UTF-8), or the error, goes to its listener
 * on the main thread.
 */
package com.android.volley.toolbox;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StringRequest implements Runnable {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    private final int method;
    private final String url;
    private final Response.Listener<String> listener;
    private final Response.ErrorListener errorListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Performs the request (on the queue's thread) and delivers the outcome on the main thread. */
    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final String body = perform();
            main.post(() -> listener.onResponse(body));
        } catch (final Exception e) {
            final VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
            main.post(() -> errorListener.onErrorResponse(error));
        }
    }

    private String perform() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(METHODS[method]);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new VolleyError("HTTP " + status + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toString(charset(connection.getContentType()));
        } finally {
            connection.disconnect();
        }
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
