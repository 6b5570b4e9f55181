// Stand-in for the Qiniu RTC SDK's utils.FrameCapturer: turns the next frame (NV21 or I420) into a Bitmap for a pending snapshot request.
package com.qiniu.pili.droid.rtcstreaming.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.qiniu.pili.droid.rtcstreaming.RTCFrameCapturedCallback;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;

import java.io.ByteArrayOutputStream;

public class FrameCapturer {
    private RTCFrameCapturedCallback pending;

    public synchronized boolean isCapturing() {
        return pending != null;
    }

    /** capture true: the next updateFrame goes to callback; false: cancels the request. */
    public synchronized void requestCapture(boolean capture, RTCFrameCapturedCallback callback) {
        pending = capture ? callback : null;
    }

    public void updateFrame(byte[] frame, int width, int height, int rotation, int fmt) {
        RTCFrameCapturedCallback callback;
        synchronized (this) {
            callback = pending;
            pending = null;
        }
        if (callback == null) {
            return;
        }
        byte[] nv21 = fmt == PLFourCC.FOURCC_NV21 ? frame : i420ToNv21(frame, width, height);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        if (!new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, jpeg)) {
            callback.onFrameCaptureFailed(3);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        if (bitmap != null && rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        if (bitmap == null) {
            callback.onFrameCaptureFailed(3);
        } else {
            callback.onFrameCaptureSuccess(bitmap);
        }
    }

    private static byte[] i420ToNv21(byte[] i420, int width, int height) {
        int ySize = width * height, quarter = ySize / 4;
        byte[] out = new byte[ySize + 2 * quarter];
        System.arraycopy(i420, 0, out, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            out[ySize + 2 * i] = i420[ySize + quarter + i];
            out[ySize + 2 * i + 1] = i420[ySize + i];
        }
        return out;
    }
}
