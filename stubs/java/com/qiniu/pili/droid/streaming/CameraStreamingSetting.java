// Stand-in for the Qiniu streaming SDK's CameraStreamingSetting: camera facing, preview ratio and front mirror (focus, size and beauty choices are accepted, nothing reads them).
package com.qiniu.pili.droid.streaming;

import com.qiniu.pili.droid.streaming.av.common.PLFourCC;

/**
 * Ignores the focus, recording hint, preview size level, face beauty, video filter and
 * camera-frame-only settings, whereas the streaming SDK applies them to capture.
 */
public class CameraStreamingSetting {
    public static final String FOCUS_MODE_CONTINUOUS_PICTURE = "continuous-picture";

    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }

    public enum PREVIEW_SIZE_LEVEL { MEDIUM }

    public enum PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_NONE, VIDEO_FILTER_BEAUTY }

    public static class FaceBeautySetting {
        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
        }
    }

    private CAMERA_FACING_ID facingId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private boolean frontMirror;
    private PREVIEW_SIZE_RATIO sizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;

    public CameraStreamingSetting setCameraFacingId(CAMERA_FACING_ID id) { facingId = id; return this; }

    public CAMERA_FACING_ID getCameraFacingId() { return facingId; }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) { return this; }

    public CameraStreamingSetting setRecordingHint(boolean hint) { return this; }

    public CameraStreamingSetting setResetTouchFocusDelayInMs(int ms) { return this; }

    public CameraStreamingSetting setFocusMode(String mode) { return this; }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) { return this; }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) { sizeRatio = ratio; return this; }

    public PREVIEW_SIZE_RATIO getPrvSizeRatio() { return sizeRatio; }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) { return this; }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) { return this; }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE type) { return this; }

    public CameraStreamingSetting setCaptureCameraFrameOnly(boolean only) { return this; }

    public CameraStreamingSetting setFrontCameraMirror(boolean mirror) { frontMirror = mirror; return this; }

    public boolean isFrontCameraMirror() { return frontMirror; }

    /** Frames handed to the preview callback are NV21, as Android cameras deliver them. */
    public int getStreamingPreviewCallbackFormat() { return PLFourCC.FOURCC_NV21; }
}
