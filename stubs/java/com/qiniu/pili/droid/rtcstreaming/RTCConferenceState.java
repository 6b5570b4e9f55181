// Stand-in for the Qiniu RTC SDK's RTCConferenceState: conference states reported to the app.
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCConferenceState {
    READY, CONNECTING, CONNECTED, CONNECT_FAIL, VIDEO_PUBLISH_FAILED, VIDEO_PUBLISH_SUCCESS, AUDIO_PUBLISH_FAILED,
    AUDIO_PUBLISH_SUCCESS, USER_JOINED_AGAIN, USER_KICKOUT_BY_HOST, OPEN_CAMERA_FAIL, AUDIO_RECORDING_FAIL
}
