// Stand-in for JPush's JPushInterface: keeps the device alias in-process and reports the result on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, Collections.<String>emptySet()));
        }
    }

    public static String getAlias() {
        return alias;
    }
}
