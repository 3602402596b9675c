/*
 * Stand-in for Volley's com.android.volley.RequestQueue: add(request) adds the request and runs it on
 * the queue's background threads.
 */
package com.android.volley;

import com.android.volley.toolbox.StringRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService network = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public void add(StringRequest request) {
        network.execute(request);
    }
}
