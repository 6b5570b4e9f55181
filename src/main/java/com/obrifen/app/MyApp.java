/*
 * Keeps the application context in a static field, read through getContext, and hands it to
 * DataInterface as well.
 */
package com.obrifen.app;

import android.content.Context;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.BeautyLiveApplication;

public class MyApp extends BeautyLiveApplication {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        // Both assignments come before super.onCreate, so the context is already set when it runs.
        context = getApplicationContext();
        DataInterface.context = context;
        super.onCreate();
    }
}
