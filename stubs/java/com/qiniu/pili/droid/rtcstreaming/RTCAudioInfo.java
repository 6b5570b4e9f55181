// Stand-in for the Qiniu RTC SDK's RTCAudioInfo: a participant's audio level.
package com.qiniu.pili.droid.rtcstreaming;

import cn.tee3.avd.MAudio;

public class RTCAudioInfo {
    public RTCAudioInfo(MAudio.AudioInfo info) {
    }
}
