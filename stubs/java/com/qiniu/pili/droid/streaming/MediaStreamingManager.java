// Stand-in for the Qiniu streaming SDK's MediaStreamingManager: a capture/push session without camera or encoder that reports its states on the main thread as a real one would.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.nio.ByteBuffer;

public class MediaStreamingManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AspectFrameLayout aspectLayout;

    private CameraStreamingSetting cameraSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamStatusCallback statusCallback;
    private View focusIndicator;

    private boolean prepared, ready, streaming, muted, lightOn;
    private long windowStart, windowBytes;
    private int windowVideoFrames, windowAudioFrames;

    public MediaStreamingManager(Context context, AVCodecType codecType) {
        this(context, null, null, codecType);
    }

    /**
     * In this stub the GLSurfaceView and codec type are ignored, so no camera preview is ever
     * rendered, whereas the SDK draws the camera preview into that GLSurfaceView.
     */
    public MediaStreamingManager(Context context, AspectFrameLayout afl, GLSurfaceView glSurfaceView, AVCodecType codecType) {
        this.aspectLayout = afl;
    }

    public static boolean isSupportPreviewAppearance() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * The microphone, watermark and appearance settings are ignored here; the SDK applies them
     * when it builds the capture session.
     */
    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone, WatermarkSetting watermark,
                           StreamingProfile profile, PreviewAppearance appearance) {
        cameraSetting = camera;
        if (profile != null) {
            this.profile = profile;
        }
        if (aspectLayout != null && camera != null && this.profile != null) {
            StreamingProfile.VideoEncodingSize size = this.profile.getVideoEncodingSize(camera.getPrvSizeRatio());
            aspectLayout.setAspectRatio((double) size.width / size.height);
        }
        prepared = true;
        return true;
    }

    /** Opens the (absent) camera: PREPARING then READY. */
    public boolean resume() {
        if (!prepared) {
            return false;
        }
        if (!ready) {
            ready = true;
            notifyState(StreamingState.PREPARING);
            notifyState(StreamingState.READY);
        }
        return true;
    }

    public void pause() {
        stopStreaming();
        ready = false;
        lightOn = false;
    }

    public void destroy() {
        pause();
        stopMicrophoneRecording();
        prepared = false;
        main.removeCallbacksAndMessages(null);
    }

    /** Needs READY and a profile holding a stream: CONNECTING then STREAMING. */
    public boolean startStreaming() {
        if (!ready || profile == null || profile.getStream() == null) {
            return false;
        }
        if (!streaming) {
            streaming = true;
            windowStart = SystemClock.elapsedRealtime();
            windowBytes = windowVideoFrames = windowAudioFrames = 0;
            notifyState(StreamingState.CONNECTING);
            notifyState(StreamingState.STREAMING);
        }
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        notifyState(StreamingState.SHUTDOWN);
        return true;
    }

    /**
     * Returns true without capturing any sound; the SDK starts recording from the microphone here.
     */
    public boolean startMicrophoneRecording() {
        return true;
    }

    public void stopMicrophoneRecording() {
    }

    public void inputVideoFrame(byte[] frame, int width, int height, int rotation, boolean mirror, int fmt, long tsInNanoTime) {
        if (streaming) {
            count(frame.length, true);
        }
    }

    /**
     * Only the buffer position is advanced and the bytes are counted; unlike the SDK, nothing is
     * encoded or sent.
     */
    public void inputAudioFrame(ByteBuffer buffer, int size, long tsInNanoTime, boolean isEof) {
        if (streaming && !muted) {
            buffer.position(buffer.position() + size);
            count(size, false);
        }
    }

    public void inputAudioFrame(byte[] data, long tsInNanoTime, boolean isEof) {
        if (streaming && !muted) {
            count(data.length, false);
        }
    }

    /** Adds a pushed frame to the current one-second window and reports the window's bitrate and fps when it ends. */
    private synchronized void count(int bytes, boolean video) {
        // The reported bitrate counts raw input bytes, not encoded output: 500,000 bytes over
        // 1,250 ms gives 500000*8*1000/1250 = 3,200,000.
        windowBytes += bytes;
        if (video) {
            windowVideoFrames++;
        } else {
            windowAudioFrames++;
        }
        long elapsed = SystemClock.elapsedRealtime() - windowStart;
        if (elapsed >= 1000) {
            final StreamingProfile.StreamStatus status = new StreamingProfile.StreamStatus(
                    (int) (windowBytes * 8 * 1000 / elapsed), (int) (windowAudioFrames * 1000 / elapsed), (int) (windowVideoFrames * 1000 / elapsed));
            windowStart += elapsed;
            windowBytes = windowVideoFrames = windowAudioFrames = 0;
            final StreamStatusCallback cb = statusCallback;
            if (cb != null) {
                main.post(() -> cb.notifyStreamStatusChanged(status));
            }
        }
    }

    private void notifyState(final StreamingState state) {
        final StreamingStateChangedListener l = stateListener;
        if (l != null) {
            main.post(() -> l.onStateChanged(state, null));
        }
    }

    /** The light works only on an open back camera. */
    public boolean turnLightOn() {
        if (!ready || cameraSetting == null || cameraSetting.getCameraFacingId() != CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK) {
            return false;
        }
        lightOn = true;
        return true;
    }

    public boolean turnLightOff() {
        if (!lightOn) {
            return false;
        }
        lightOn = false;
        return true;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        if (cameraSetting == null) {
            return false;
        }
        lightOn = false;
        cameraSetting.setCameraFacingId(id);
        return true;
    }

    public void notifyActivityOrientationChanged() {
    }

    /** Shows the focus indicator centred on the tapped point. */
    public void doSingleTapUp(int x, int y) {
        // Only the indicator is moved and shown; unlike the SDK, no camera focus is triggered, and
        // nothing hides the indicator again.
        if (focusIndicator != null && ready) {
            focusIndicator.setX(x - focusIndicator.getWidth() / 2f);
            focusIndicator.setY(y - focusIndicator.getHeight() / 2f);
            focusIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void setFocusAreaIndicator(ViewGroup parent, View indicator) {
        focusIndicator = indicator;
    }

    /** No camera hardware: zoom is unsupported and stays 0. */
    public boolean isZoomSupported() {
        return false;
    }

    public int getMaxZoom() {
        return 0;
    }

    public int getZoom() {
        return 0;
    }

    public void setZoomValue(int zoom) {
    }

    /**
     * Mirrors nothing and reports success whenever a camera setting exists, while the SDK flips
     * the preview.
     */
    public boolean setPreviewMirror(boolean enabled) {
        return cameraSetting != null;
    }

    public void mute(boolean enabled) {
        muted = enabled;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public void setNativeLoggingEnabled(boolean enabled) {
    }

    public void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) {
        if (cameraSetting != null) {
            cameraSetting.setVideoFilter(type);
        }
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        if (cameraSetting != null) {
            cameraSetting.setFaceBeautySetting(setting);
        }
    }

    public void setStreamingStateListener(StreamingStateChangedListener l) { stateListener = l; }

    public void setStreamStatusCallback(StreamStatusCallback cb) { statusCallback = cb; }

    /**
     * This listener and the three setters below are ignored, so none of their callbacks ever fire,
     * unlike the SDK, which calls them as frames and errors arrive.
     */
    public void setStreamingSessionListener(StreamingSessionListener l) { }

    public void setStreamingPreviewCallback(StreamingPreviewCallback cb) { }

    public void setAudioSourceCallback(AudioSourceCallback cb) { }

    public void setSurfaceTextureCallback(SurfaceTextureCallback cb) { }
}
