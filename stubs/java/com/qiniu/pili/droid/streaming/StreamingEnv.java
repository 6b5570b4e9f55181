// Stand-in for the Qiniu streaming SDK's StreamingEnv: one-time setup (nothing to set up in-process).
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public final class StreamingEnv {
    public static void init(Context context) {
    }
}
