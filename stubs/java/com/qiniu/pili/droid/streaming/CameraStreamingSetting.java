// Stand-in for the Qiniu streaming SDK's CameraStreamingSetting: camera facing, preview size, focus and beauty choices.
package com.qiniu.pili.droid.streaming;

import com.qiniu.pili.droid.streaming.av.common.PLFourCC;

public class CameraStreamingSetting {
    public static final String FOCUS_MODE_CONTINUOUS_PICTURE = "continuous-picture";

    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }

    public enum PREVIEW_SIZE_LEVEL { SMALL, MEDIUM, LARGE }

    public enum PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_NONE, VIDEO_FILTER_BEAUTY }

    public static class FaceBeautySetting {
        public float beautyLevel, whiten, redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    private CAMERA_FACING_ID facingId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private boolean continuousFocus, recordingHint = true, builtInFaceBeauty, captureFrameOnly, frontMirror;
    private int resetTouchFocusDelayMs;
    private String focusMode = FOCUS_MODE_CONTINUOUS_PICTURE;
    private PREVIEW_SIZE_LEVEL sizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
    private PREVIEW_SIZE_RATIO sizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;
    private FaceBeautySetting faceBeauty;
    private VIDEO_FILTER_TYPE filter = VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE;

    public CameraStreamingSetting setCameraFacingId(CAMERA_FACING_ID id) { facingId = id; return this; }

    public CAMERA_FACING_ID getCameraFacingId() { return facingId; }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) { continuousFocus = enabled; return this; }

    public CameraStreamingSetting setRecordingHint(boolean hint) { recordingHint = hint; return this; }

    public CameraStreamingSetting setResetTouchFocusDelayInMs(int ms) { resetTouchFocusDelayMs = ms; return this; }

    public CameraStreamingSetting setFocusMode(String mode) { focusMode = mode; return this; }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) { sizeLevel = level; return this; }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) { sizeRatio = ratio; return this; }

    public PREVIEW_SIZE_RATIO getPrvSizeRatio() { return sizeRatio; }

    public PREVIEW_SIZE_LEVEL getPrvSizeLevel() { return sizeLevel; }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) { builtInFaceBeauty = enabled; return this; }

    public boolean isBuiltInFaceBeautyEnabled() { return builtInFaceBeauty; }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) { faceBeauty = setting; return this; }

    public FaceBeautySetting getFaceBeautySetting() { return faceBeauty; }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE type) { filter = type; return this; }

    public VIDEO_FILTER_TYPE getVideoFilter() { return filter; }

    public CameraStreamingSetting setCaptureCameraFrameOnly(boolean only) { captureFrameOnly = only; return this; }

    public boolean isCaptureCameraFrameOnly() { return captureFrameOnly; }

    public CameraStreamingSetting setFrontCameraMirror(boolean mirror) { frontMirror = mirror; return this; }

    public boolean isFrontCameraMirror() { return frontMirror; }

    /** Frames handed to the preview callback are NV21, as Android cameras deliver them. */
    public int getStreamingPreviewCallbackFormat() { return PLFourCC.FOURCC_NV21; }
}
