// Stand-in for the Qiniu RTC SDK's core.FrameRateController: drops frames arriving faster than the target fps.
package com.qiniu.pili.droid.rtcstreaming.core;

import android.os.SystemClock;

public class FrameRateController {
    private int targetFps;
    private long firstFrameMs = -1;
    private long sentFrames;

    public void setTargetFps(int fps) {
        targetFps = fps;
        firstFrameMs = -1;
        sentFrames = 0;
    }

    /** True when sending this frame would exceed targetFps frames per second since the first frame. */
    public boolean shouldDropFrame() {
        if (targetFps <= 0) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (firstFrameMs < 0) {
            firstFrameMs = now;
        }
        if (sentFrames > (now - firstFrameMs) * targetFps / 1000) {
            return true;
        }
        sentFrames++;
        return false;
    }
}
