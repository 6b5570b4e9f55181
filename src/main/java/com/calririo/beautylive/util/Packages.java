package com.calririo.beautylive.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Packages {

    /**
     * The installed version name of this app, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 are enough, since versionName needs no extra package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
