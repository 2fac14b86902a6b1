/*
 * Wraps one Volley queue in a lazily built singleton, so every caller of getInstance adds requests
 * to the same process-wide queue.
 */
package com.android.truecaller.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

/**
 * The app's one queue per process, over Volley's own queue.
 */
public class RequestQueue {
    private static RequestQueue instance;
    private com.android.volley.RequestQueue volleyQueue;

    private RequestQueue(Context context) {
        volleyQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
    /**
     * Synchronized so two first callers cannot each build a queue; once the queue exists, the
     * context passed on later calls is ignored.
     */
    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueue(context);
        }
        return instance;
    }
    public <T> void addToRequestQueue(Request<T> request) {
        volleyQueue.add(request);
    }
}
