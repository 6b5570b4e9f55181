// Stand-in for the Qiniu RTC SDK's RTCFrameCapturedCallback: a snapshot of the current frame, or why it failed.
package com.qiniu.pili.droid.rtcstreaming;

import android.graphics.Bitmap;

public interface RTCFrameCapturedCallback {
    void onFrameCaptureSuccess(Bitmap bitmap);

    void onFrameCaptureFailed(int errorCode);
}
