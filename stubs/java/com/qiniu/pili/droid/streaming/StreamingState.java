// Stand-in for the Qiniu streaming SDK's StreamingState: the states a streaming session reports.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    UNKNOWN, PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED,
    SENDING_BUFFER_EMPTY, SENDING_BUFFER_FULL, AUDIO_RECORDING_FAIL, OPEN_CAMERA_FAIL
}
