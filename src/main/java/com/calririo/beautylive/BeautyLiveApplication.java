/*
 * On startup, stores the application context and creates the shared NoHttp request queue. It also
 * initializes Fresco and obtains the location helper. The static getters return null until
 * onCreate has run.
 */
package com.calririo.beautylive;

import android.app.Application;
import android.content.Context;

import com.calririo.beautylive.util.LocationUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * The live module's application: the shared NoHttp queue, Fresco and the location service.
 */
public class BeautyLiveApplication extends Application {
    /**
     * Set in onCreate. Anything that reads it earlier gets null.
     */
    private static Context contextInstance;
    private static RequestQueue requestQueue;
    public LocationUtil locationService;

    public static Context getContextInstance() {
        return contextInstance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        contextInstance = getApplicationContext();
        // Must run before newRequestQueue, which depends on NoHttp being initialized.
        NoHttp.initialize(this);
        requestQueue = NoHttp.newRequestQueue();
        // Fresco has to be initialized before any Fresco drawee view is inflated.
        Fresco.initialize(this);
        locationService = LocationUtil.getInstance(this);
    }
}
