// Stand-in for the 3tee AVD engine: the in-process conference engine's on/off state (options are accepted, nothing reads them).
package cn.tee3.avd;

import android.os.Handler;
import android.os.Looper;

public final class AVDEngine {
    public enum Option { eo_video_resolution_16balign, eo_video_swapwh_by_rotation, eo_video_codec_priority, eo_video_codec_hw_priority }

    private static final AVDEngine instance = new AVDEngine();
    static final Handler main = new Handler(Looper.getMainLooper());

    private boolean working;

    public static AVDEngine instance() {
        return instance;
    }

    public int init() {
        working = true;
        return 0;
    }

    public int uninit() {
        working = false;
        Room.closeAll();
        return 0;
    }

    public boolean isWorking() {
        return working;
    }

    public int setOption(Option option, String value) {
        return 0;
    }
}
