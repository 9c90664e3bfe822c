/*
 * instance is set in onCreate, before any activity runs, so getInstance is non-null for screen
 * code. The queue is created lazily on the first request with the application context, so it lives
 * as long as the process and not any one activity.
 */
package com.zalnoro.welikeit.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue that every screen sends its API requests through.
 */
public class App extends Application {
    public static App instance;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public void addToRequestQueue(Request request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
