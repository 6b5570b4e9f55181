package com.obrifen.app;

import android.app.Application;
import android.content.Context;

import cn.evmerix.data.data.DataInterface;

public class MyApp extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DataInterface.context = context;
    }
}
