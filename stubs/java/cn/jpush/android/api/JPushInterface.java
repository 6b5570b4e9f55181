// Stand-in for JPush's JPushInterface: reports setting the device alias on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class JPushInterface {
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        if (callback != null) {
            // Always reports code 0 and an empty tag set, unlike JPush, which can report failure
            // codes.
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, Collections.<String>emptySet()));
        }
    }
}
