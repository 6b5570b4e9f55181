// Stand-in for the Qiniu streaming SDK's MicrophoneStreamingSetting.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    private boolean bluetoothSCO = true, captureAudioFrameOnly;

    public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean enabled) { bluetoothSCO = enabled; return this; }

    public boolean isBluetoothSCOEnabled() { return bluetoothSCO; }

    public MicrophoneStreamingSetting setCaptureAudioFrameOnly(boolean only) { captureAudioFrameOnly = only; return this; }

    public boolean isCaptureAudioFrameOnly() { return captureAudioFrameOnly; }
}
