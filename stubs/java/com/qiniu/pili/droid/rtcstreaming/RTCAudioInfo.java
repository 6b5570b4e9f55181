// Stand-in for the Qiniu RTC SDK's RTCAudioInfo: a participant's audio level.
package com.qiniu.pili.droid.rtcstreaming;

import cn.tee3.avd.MAudio;

public class RTCAudioInfo {
    private final String userId;
    private final int audioLevel;

    public RTCAudioInfo(MAudio.AudioInfo info) {
        userId = info.userId;
        audioLevel = info.level;
    }

    public String getUserId() {
        return userId;
    }

    public int getAudioLevel() {
        return audioLevel;
    }
}
