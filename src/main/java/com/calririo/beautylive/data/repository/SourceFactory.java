package com.calririo.beautylive.data.repository;

import android.net.Uri;
import android.text.TextUtils;

import cn.evmerix.data.data.DataInterface;

/**
 * Hands out the app's ISource and turns the server's relative file paths into addresses.
 */
public class SourceFactory {
    private static ISource source;

    /**
     * Synchronized so that two threads calling this for the first time still share one
     * RetrofitSource.
     */
    public static synchronized ISource create() {
        if (source == null) {
            source = new RetrofitSource();
        }
        return source;
    }

    /**
     * A path the server gave (avatar, cover ...) as a Uri: full addresses stay as they are, relative
     * ones are resolved against the backend.
     */
    public static Uri wrapPathToUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        // Any scheme counts as a full address, for example http, https or rtmp.
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        // Leading slashes are stripped first, so "//img/a.png" and "img/a.png" both become the
        // server URL followed by "img/a.png".
        return Uri.parse(DataInterface.getServerUrl() + path.replaceFirst("^/+", ""));
    }

    /**
     * The server writes sex 0 for men.
     */
    public static boolean isMale(String sex) {
        return "0".equals(sex);
    }
}
