// Stand-in for the Qiniu streaming SDK's MicrophoneStreamingSetting.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean enabled) { return this; }

    public MicrophoneStreamingSetting setCaptureAudioFrameOnly(boolean only) { return this; }
}
