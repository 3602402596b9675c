/*
 * Stand-in for Volley's com.android.volley.toolbox.Volley: newRequestQueue(context) makes a new
 * request queue.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    private Volley() {
    }

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
