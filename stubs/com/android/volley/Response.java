/*
 * Stand-in for Volley's com.android.volley.Response, for its two listener types: Listener gets the
 * answer, ErrorListener gets the error.
 */
package com.android.volley;

public class Response {
    private Response() {
    }

    /** Response.Listener: onResponse(answer). */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Response.ErrorListener: onErrorResponse(error). */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
