// Stand-in for the Qiniu RTC SDK's RTCAudioLevelCallback.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCAudioLevelCallback {
    void onAudioLevelChanged(RTCAudioInfo info);
}
