/*
 * Joins push streaming from a wrapped MediaStreamingManager with a real-time conference held by a
 * StreamingSession, and routes captured camera and microphone frames between them. The
 * constructors choose audio-only or video mode. prepare registers this object as the manager's
 * preview, audio-source and state listener and switches capture to frame-only, so raw frames come
 * back here. When only one of streaming or conference runs, raw frames go straight into it. When
 * both run, raw frames go into the conference and setMixCallbackEnabled makes it return mixed
 * frames through mVideoDataCallback and mAudioDataCallback, which feed the manager. The expected
 * order is init, construct, prepare, startCapture, then wait for the READY state before
 * startStreaming or startConference.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.rtcstreaming.core.EngineConfig;
import com.qiniu.pili.droid.rtcstreaming.core.StreamingSession;
import com.qiniu.pili.droid.rtcstreaming.utils.FrameCapturer;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.PreviewAppearance;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Implements the manager's three callback interfaces so it can intercept frames and states.
 * Listeners the app sets through the matching setters are stored here and called from these
 * callbacks.
 */
public final class RTCMediaStreamingManager implements AudioSourceCallback, StreamingPreviewCallback, StreamingStateChangedListener {
    private static final String TAG = "RTCMediaStreaming";

    /**
     * Audio-only constructor. It accepts only HW_AUDIO_CODEC or SW_AUDIO_CODEC and throws for any
     * video codec type.
     */
    public RTCMediaStreamingManager(Context appContext, AVCodecType streamingType) {
        if ((streamingType == AVCodecType.HW_AUDIO_CODEC) || (streamingType == AVCodecType.SW_AUDIO_CODEC)) {
            mVideoMode = false;
        } else {
            throw new IllegalArgumentException("Error, AVCodecType must be HW_AUDIO_CODEC or SW_AUDIO_CODEC in pure audio streaming !");
        }

        // mVideoMode must already be set here because the session is built with it.
        mConference = new StreamingSession(mVideoMode);
        mStreamingManager = new MediaStreamingManager(appContext, streamingType);

        Log.d(TAG, "create RTCMediaStreamingManager encodingType = " + streamingType);
    }

    /**
     * Video constructor. The AspectFrameLayout may be null, as the shorter constructors pass null,
     * but a null GLSurfaceView throws.
     */
    public RTCMediaStreamingManager(Context appContext, AspectFrameLayout afl, GLSurfaceView glSurfaceView, AVCodecType streamingType) {
        if (glSurfaceView == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }

        // Frames reach the manager as byte arrays through inputVideoFrame, so both hardware
        // variants are remapped to the YUV-as-input one. For example,
        // HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC becomes
        // HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC. Every other type is kept.
        if (streamingType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || streamingType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            streamingType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }
        mVideoMode = true;

        mConference = new StreamingSession(mVideoMode);
        mStreamingManager = new MediaStreamingManager(appContext, afl, glSurfaceView, streamingType);

        Log.d(TAG, "create RTCMediaStreamingManager encodingType = " + streamingType);
    }

    /**
     * Initializes StreamingEnv and the engine with the application context only while the engine
     * is uninitialized, so repeated calls are no-ops that return 0. Otherwise it returns the
     * engine's init result. startConference refuses to run until this has succeeded.
     */
    public static int init(Context appContext) {
        Log.d(TAG, "init");

        int ret = 0;
        if (!EngineConfig.getInstance().isInitialized()) {
            StreamingEnv.init(appContext.getApplicationContext());
            ret = EngineConfig.getInstance().init(appContext.getApplicationContext());
        }
        return ret;
    }

    /**
     * Deinitializes the engine unconditionally, with no check that a conference has stopped.
     */
    public static void deinit() {
        Log.d(TAG, "deinit");
        EngineConfig.getInstance().deinit();
    }

    public static boolean isSupportPreviewAppearance() {
        return MediaStreamingManager.isSupportPreviewAppearance();
    }

    public static void renameSharedLibrary(String soName, String newSoName) {
        EngineConfig.getInstance().renameSharedLibrary(soName, newSoName);
    }


    /**
     * Defaults to SW_VIDEO_WITH_SW_AUDIO_CODEC with no aspect layout.
     */
    public RTCMediaStreamingManager(Context context, GLSurfaceView glSurfaceView) {
        this(context, null, glSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    public RTCMediaStreamingManager(Context context, GLSurfaceView glSurfaceView, AVCodecType streamingType) {
        this(context, null, glSurfaceView, streamingType);
    }

    public RTCMediaStreamingManager(Context context, AspectFrameLayout afl, GLSurfaceView glSurfaceView) {
        this(context, afl, glSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    public RTCMediaStreamingManager(Context context) {
        // Must SW_AUDIO_CODEC in pure audio streaming
        this(context, AVCodecType.SW_AUDIO_CODEC);
    }

    /**
     * Remote windows live in the session and are cleared in destroy.
     */
    public void addRemoteWindow(RTCVideoWindow videoWindow) {
        Log.d(TAG, "addRemoteWindow");
        mConference.addRemoteWindow(videoWindow);
    }

    /**
     * Swaps two views between their parents and swaps their layout params. Each view is inserted
     * at child index 0. Afterwards glSurfaceView2 is drawn as the media overlay above
     * glSurfaceView1. If either view has no parent, the method returns after logging and changes
     * nothing. Both views are removed before either is re-added, so neither is ever attached to
     * two parents.
     */
    public void switchRenderView(GLSurfaceView glSurfaceView1, GLSurfaceView glSurfaceView2) {
        ViewGroup parent1 = (ViewGroup) glSurfaceView1.getParent();
        ViewGroup parent2 = (ViewGroup) glSurfaceView2.getParent();
        ViewGroup.LayoutParams lp1 = glSurfaceView1.getLayoutParams();
        ViewGroup.LayoutParams lp2 = glSurfaceView2.getLayoutParams();

        Log.d(TAG, "switchRenderView " + "paramsOfViewToBottom: w = " + lp1.width + "x" + lp1.height);
        Log.d(TAG, "switchRenderView " + "paramsOfViewToUpper: w = " + lp2.width + "x" + lp2.height);
        if (parent1 == null || parent2 == null) {
            return;
        }

        parent1.removeView(glSurfaceView1);
        parent2.removeView(glSurfaceView2);

        glSurfaceView1.setLayoutParams(lp2);
        glSurfaceView2.setLayoutParams(lp1);

        parent1.addView(glSurfaceView2, 0);
        parent2.addView(glSurfaceView1, 0);

        glSurfaceView1.setZOrderMediaOverlay(false);
        glSurfaceView2.setZOrderMediaOverlay(true);
    }

    /**
     * Only prepare reads the local window rect, so it must be set before prepare. Setting one form
     * clears the other, so at most one is in effect.
     */
    public void setLocalWindowPosition(Rect videoWindowRect) {
        mLocalWindowRect = videoWindowRect;
        mLocalWindowRectF = null;
    }

    public void setLocalWindowPosition(RectF videoWindowRect) {
        mLocalWindowRect = null;
        mLocalWindowRectF = videoWindowRect;
    }

    /**
     * Every prepare overload ends in the five-argument form, passing null for the parts it omits.
     */
    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting) {
        return prepare(cameraSetting, microphoneSetting, null, null, null);
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting, StreamingProfile profile) {
        return prepare(cameraSetting, microphoneSetting, null, profile, null);
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting, PreviewAppearance previewAppearance) {
        return prepare(cameraSetting, microphoneSetting, null, null, previewAppearance);
    }

    /**
     * Audio-only overloads pass a null camera setting, which the audio-only mode requires.
     */
    public boolean prepare(MicrophoneStreamingSetting microphoneSetting) {
        return prepare(null, microphoneSetting, null, null, null);
    }

    public boolean prepare(MicrophoneStreamingSetting microphoneSetting, StreamingProfile profile) {
        return prepare(null, microphoneSetting, null, profile, null);
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting, WatermarkSetting watermarkSetting, StreamingProfile profile) {
        return prepare(cameraSetting, microphoneSetting, watermarkSetting, profile, null);
    }

    /**
     * Configures both media paths before startCapture. It throws if the camera setting does not
     * match the mode, or if a preview appearance is given on a device that does not support it.
     */
    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting, WatermarkSetting watermarkSetting, StreamingProfile profile, PreviewAppearance previewAppearance) {
        Log.d(TAG, "prepare");

        if (mVideoMode && cameraSetting == null) {
            throw new IllegalArgumentException("CameraStreamingSetting can't be NULL !");
        } else if (!mVideoMode && cameraSetting != null) {
            throw new IllegalArgumentException("Pure audio streaming can not set CameraStreamingSetting !");
        }

        if (previewAppearance != null && !isSupportPreviewAppearance()) {
            throw new IllegalArgumentException("Don't support preview appearance setting on this phone: " + android.os.Build.MODEL);
        }

        // set steaming state listener
        mStreamingManager.setStreamingStateListener(this);

        // prepare camera setting with frame only capture
        mCameraSetting = cameraSetting;
        // Frame-only capture sends preview frames to onPreviewFrame. The caller's front-mirror
        // choice is saved in mFrontCameraMirror before the manager's own mirroring is turned off,
        // and shouldMirrorEncoding later applies it per frame.
        if (mVideoMode && cameraSetting != null) {
            cameraSetting.setCaptureCameraFrameOnly(true);
            mFrontCameraMirror = cameraSetting.isFrontCameraMirror();

            // Mirroring is applied when frames are fed to the encoder.
            cameraSetting.setFrontCameraMirror(false);

            // Set preview callback
            mStreamingManager.setStreamingPreviewCallback(this);
        }

        // prepare microphone setting with audio only setting
        // if it is null, we will init one and set audio only mode
        if (microphoneSetting == null) {
            // A null microphone setting is replaced by a default one with Bluetooth SCO off.
            microphoneSetting = new MicrophoneStreamingSetting();
            // disable bluetooth sco by default
            microphoneSetting.setBluetoothSCOEnabled(false);
        }
        // Also applied to a caller-supplied setting, so audio always arrives at
        // onAudioSourceAvailable for routing.
        microphoneSetting.setCaptureAudioFrameOnly(true);

        // Set audio source callback
        mStreamingManager.setAudioSourceCallback(this);

        // init local overlay rect
        if (profile != null && cameraSetting != null) {
            // The overlay rect is scaled against the encoding size chosen for the camera's preview
            // ratio. It is set only when both a profile and a camera setting are given, so
            // audio-only prepare never sets an overlay.
            StreamingProfile.VideoEncodingSize targetEncodingSize = profile.getVideoEncodingSize(cameraSetting.getPrvSizeRatio());
            if (mLocalWindowRectF != null) {
                mConference.setOverlayRect(targetEncodingSize.width, targetEncodingSize.height, mLocalWindowRectF);
            } else if (mLocalWindowRect != null) {
                mConference.setOverlayRect(targetEncodingSize.width, targetEncodingSize.height, mLocalWindowRect);
            }
        }

        // Returns the manager's own prepare result. Callbacks were registered above whether or not
        // this succeeds.
        return mStreamingManager.prepare(cameraSetting, microphoneSetting, watermarkSetting, profile, previewAppearance);
    }

    /**
     * Starts the microphone and unmutes the conference microphone muted by stopCapture. Success is
     * judged only by resume. Camera readiness arrives later as the READY state.
     */
    public boolean startCapture() {
        Log.d(TAG, "startCapture...");

        mStreamingManager.startMicrophoneRecording();
        if (mConferenceStarted) {
            mConference.setMicrophoneMuted(false);
        }

        if (mStreamingManager.resume()) {
            Log.d(TAG, "startCapture success !");
            return true;
        }

        Log.d(TAG, "startCapture failed !");
        return false;
    }

    /**
     * Stops push streaming but leaves a running conference up with its microphone muted. Clearing
     * mCameraReady makes startStreaming and startConference refuse until the next READY.
     */
    public void stopCapture() {
        Log.d(TAG, "stopCapture...");

        stopStreaming();

        mStreamingManager.stopMicrophoneRecording();
        if (mConferenceStarted) {
            mConference.setMicrophoneMuted(true);
        }

        mStreamingManager.pause();

        mCameraReady = false;

        Log.d(TAG, "stopCapture success !");
    }

    /**
     * Destroys the manager and clears remote windows. It neither stops the conference nor leaves
     * the room.
     */
    public void destroy() {
        Log.d(TAG, "destroy");
        mStreamingManager.destroy();
        mConference.clearRemoteWindows();
    }

    public boolean isConferenceStarted() {
        return mConferenceStarted;
    }

    public boolean isStreamingStarted() {
        return mStreamingStarted;
    }

    /**
     * In video mode it refuses to start before READY. If a conference is running, mix callbacks
     * are enabled so mixed conference output reaches the stream. If that fails, the manager's
     * streaming is stopped again and false is returned.
     */
    public boolean startStreaming() {
        Log.d(TAG, "startStreaming...");

        if (mVideoMode && !mCameraReady) {
            Log.e(TAG, "camera not ready.");
            return false;
        }

        if (!mStreamingManager.startStreaming()) {
            Log.e(TAG, "failed to startStreaming ! ");
            return false;
        }

        if (mConferenceStarted) {
            int ret = setMixCallbackEnabled(true);
            if (ret != 0) {
                Log.e(TAG, "setMixCallbackEnabled failed: " + ret);
                mStreamingManager.stopStreaming();
                return false;
            }
        }


        // Setting mSessionActive lets the frame callbacks start forwarding.
        mStreamingStarted = true;
        mSessionActive = true;

        Log.d(TAG, "startStreaming success !");
        return true;
    }

    /**
     * Always returns true. mSessionActive is cleared and mix callbacks are turned off first, so
     * the mixed callbacks stop feeding the manager before it stops.
     */
    public boolean stopStreaming() {
        Log.d(TAG, "stopStreaming...");

        // close mix callback first
        mSessionActive = false;
        setMixCallbackEnabled(false);

        // Holds the same lock as the direct audio path in onAudioSourceAvailable, so audio input
        // cannot interleave with stopping.
        synchronized (mLock) {
            mStreamingManager.stopStreaming();
            mStreamingStarted = false;
        }
        // Stays active if a conference still needs raw frames.
        mSessionActive = mConferenceStarted;

        Log.d(TAG, "stopStreaming success !");
        return true;
    }

    /**
     * Reports 1002 when the engine is not initialized and 2003 when video mode has no READY
     * camera, both through the callback. Otherwise joining the room is asynchronous, and the
     * result arrives in the inner callback.
     */
    public void startConference(String roomName, String userId, final String roomToken, final RTCStartConferenceCallback callback) {
        Log.d(TAG, "startConference...");

        if (!EngineConfig.getInstance().isInitialized()) {
            notifyConferenceResult(callback, 1002);
            return;
        }

        if (mVideoMode && !mCameraReady) {
            notifyConferenceResult(callback, 2003);
            return;
        }

        EngineConfig.getInstance().joinRoom(roomName, userId, roomToken, new EngineConfig.ConferenceCallback() {
            @Override
            public void onSuccess() {
                if (!startConferenceInternal(callback)) {
                    // When the session cannot start after joining, the room is left again without
                    // a callback.
                    EngineConfig.getInstance().leaveRoom((EngineConfig.LeaveRoomCallback) null);
                }
            }

            @Override
            public void onFailure(int error) {
                notifyConferenceResult(callback, error);
            }
        });
    }

    /**
     * Returns false after reporting the error through the callback. If the RTC start fails, mix
     * callbacks enabled just before are turned off again, so a failed start leaves mixing as it
     * was.
     */
    private boolean startConferenceInternal(RTCStartConferenceCallback callback) {
        Log.d(TAG, "startConferenceInternal...");

        // Enable mix audio callback firstly!
        if (mStreamingStarted) {
            int ret = setMixCallbackEnabled(true);
            if (ret != 0) {
                notifyConferenceResult(callback, ret);
                return false;
            }
        }

        int errorCode = mConference.startRTCStreaming(EngineConfig.getInstance().getEngine());
        if (errorCode != 0) {
            Log.e(TAG, "startConference failed !");
            setMixCallbackEnabled(false);
            notifyConferenceResult(callback, errorCode);
            return false;
        }

        mConferenceStarted = true;
        mSessionActive = true;

        Log.d(TAG, "startConference success !");
        notifyConferenceResult(callback, 0);

        return true;
    }

    /**
     * A null callback is ignored. 0 means success and any other code is passed to
     * onStartConferenceFailed.
     */
    private void notifyConferenceResult(RTCStartConferenceCallback callback, int errorCode) {
        if (callback == null) {
            return;
        }

        if (errorCode == 0) {
            callback.onStartConferenceSuccess();
        } else {
            callback.onStartConferenceFailed(errorCode);
        }
    }

    /**
     * Follows the same order as stopStreaming: deactivate, unhook the mixing, then stop. If
     * streaming still runs, mSessionActive stays true so raw frames go straight to the manager
     * again.
     */
    public void stopConference() {
        Log.d(TAG, "stopConference...");

        mSessionActive = false;
        setMixCallbackEnabled(false);

        mConference.stopRTCStreaming();

        mConferenceStarted = false;
        mSessionActive = mStreamingStarted;

        EngineConfig.getInstance().leaveRoom((EngineConfig.LeaveRoomCallback) null);

        Log.d(TAG, "stopConference success !");
    }

    /**
     * Reports 1 before READY and 2 while a capture is pending, calling the callback directly. The
     * capturer holds raw preview frames, or mixed frames when both streaming and conference run.
     */
    public void captureFrame(RTCFrameCapturedCallback rtcFrameCapturedCallback) {
        Log.d(TAG, "captureFrame");

        if (!mCameraReady) {
            rtcFrameCapturedCallback.onFrameCaptureFailed(1);
            return;
        }

        if (mFrameCapturer.isCapturing()) {
            rtcFrameCapturedCallback.onFrameCaptureFailed(2);
            return;
        }

        mFrameCapturer.requestCapture(true, rtcFrameCapturedCallback);
    }

    /**
     * Idempotent under mLock and returns 0 when the state already matches. When enabling, the
     * frame callbacks are attached only after the session accepts. When disabling, they are
     * detached before the session turns mixing off. For example, enabling twice performs the work
     * once and returns 0 both times.
     */
    private int setMixCallbackEnabled(boolean enabled) {
        synchronized (mLock) {
            int ret = 0;
            if (enabled && !mConference.isMixDataCallbackEnabled()) {
                // 启用混音数据流的回调
                ret = mConference.setMixDataCallbackEnabled(EngineConfig.getInstance().getEngine());
                if (ret != 0) {
                    Log.e(TAG, "failed to setMixDataCallbackEnabled !");
                    return ret;
                }
                mConference.setVideoFrameCallback(mVideoDataCallback);
                mConference.setAudioFrameCallback(mAudioDataCallback);
            } else if (!enabled && mConference.isMixDataCallbackEnabled()) {
                mConference.setVideoFrameCallback(null);
                mConference.setAudioFrameCallback(null);
                ret = mConference.setMixDataCallbackDisabled();
            }

            return ret;
        }
    }

    /**
     * These camera controls forward to the wrapped manager unchanged.
     */
    public boolean turnLightOff() {
        return mStreamingManager.turnLightOff();
    }

    public boolean turnLightOn() {
        return mStreamingManager.turnLightOn();
    }

    public void notifyActivityOrientationChanged() {
        mStreamingManager.notifyActivityOrientationChanged();
    }

    public void doSingleTapUp(int x, int y) {
        mStreamingManager.doSingleTapUp(x, y);
    }

    public void setFocusAreaIndicator(ViewGroup parent, View indicator) {
        mStreamingManager.setFocusAreaIndicator(parent, indicator);
    }

    public void setZoomValue(int zoomValue) {
        mStreamingManager.setZoomValue(zoomValue);
    }

    public int getMaxZoom() {
        return mStreamingManager.getMaxZoom();
    }

    public int getZoom() {
        return mStreamingManager.getZoom();
    }

    public boolean isZoomSupported() {
        return mStreamingManager.isZoomSupported();
    }

    /**
     * mCameraFacing changes only on success, because shouldMirrorEncoding depends on it.
     */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        Log.d(TAG, "switchCamera " + id);

        if (!mStreamingManager.switchCamera(id)) {
            Log.e(TAG, "failed to switch camera !");
            return false;
        }

        mCameraFacing = id;
        return true;
    }

    /**
     * The saved front-mirror choice inverts mMirror for the front camera only. For example, front
     * camera with mFrontCameraMirror true and mMirror false gives true. The back camera, or a null
     * facing, returns mMirror as is.
     */
    private boolean shouldMirrorEncoding() {
        if (mCameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT && mFrontCameraMirror) {
            return !mMirror;
        }
        return mMirror;
    }

    /**
     * Preview mirroring stays in the manager and is independent of encoding mirroring.
     */
    public boolean setPreviewMirror(boolean enabled) {
        Log.d(TAG, "setPreviewMirror: " + enabled);
        return mStreamingManager.setPreviewMirror(enabled);
    }

    /**
     * Only stores the flag, which is read per frame. It always returns true.
     */
    public boolean setEncodingMirror(boolean enabled) {
        Log.d(TAG, "setEncodingMirror: " + enabled);
        mMirror = enabled;

        return true;
    }

    /**
     * Mutes both the manager and, when one runs, the conference microphone. It always returns
     * true.
     */
    public boolean mute(boolean enabled) {
        Log.d(TAG, "mute: " + enabled);

        mStreamingManager.mute(enabled);
        if (mConferenceStarted) {
            mConference.setMicrophoneMuted(enabled);
        }

        return true;
    }

    /**
     * Returns false with no conference, or when the session returns -1. Any other value counts as
     * success.
     */
    public boolean muteSpeaker(boolean enabled) {
        Log.d(TAG, "muteSpeaker: " + enabled);

        if (!mConferenceStarted) {
            return false;
        }

        int ret = mConference.setSpeakerMuted(enabled);
        if (ret == -1) {
            return false;
        }
        return true;
    }

    public boolean isSpeakerMuted() {
        return mConference.isSpeakerMuted();
    }

    public boolean kickoutUser(String userId) {
        Log.d(TAG, "kickoutUser: " + userId);
        return mConference.kickoutUser(EngineConfig.getInstance().getEngine(), userId);
    }

    public boolean kickoutUser(int uid) {
        Log.d(TAG, "kickoutUser: " + uid);
        return mConference.kickoutUser(EngineConfig.getInstance().getEngine(), uid);
    }

    /**
     * Queries the engine's user count through the session on every call.
     */
    public int getParticipantsCount() {
        return mConference.getUserCount(EngineConfig.getInstance().getEngine());
    }

    public List<String> getParticipants() {
        return mConference.getUserIds(EngineConfig.getInstance().getEngine());
    }

    public void setConferenceOptions(RTCConferenceOptions options) {
        Log.d(TAG, "setConferenceOptions");
        mConference.setConferenceOptions(options);
    }

    public void setStreamingProfile(StreamingProfile profile) {
        Log.d(TAG, "setStreamingProfile");
        mStreamingManager.setStreamingProfile(profile);
    }

    /**
     * Besides native logging, the engine log level is set to one of two fixed strings, and
     * mDebugLogging records the choice.
     */
    public void setDebugLoggingEnabled(boolean enable) {
        mStreamingManager.setNativeLoggingEnabled(enable);

        if (enable) {
            EngineConfig.getInstance().setLogLevel("debug verbose");
        } else {
            EngineConfig.getInstance().setLogLevel("debug error");
        }

        mDebugLogging = enable;
    }

    public final void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) {
        mStreamingManager.setVideoFilterType(type);
    }

    public final void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting fbSetting) {
        mStreamingManager.updateFaceBeautySetting(fbSetting);
    }

    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        mConference.setRemoteWindowListener(listener);
    }

    public final void setUserEventListener(RTCUserEventListener listener) {
        mConference.setUserEventListener(listener);
    }

    /**
     * Kept here as well so onStateChanged can report camera and recording states to it.
     */
    public final void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        mConference.setConferenceStateListener(listener);
        mConferenceStateListener = listener;
    }

    /**
     * This object is the manager's preview callback, so the app's callback is stored and called
     * from onPreviewFrame. Its return value is ignored.
     */
    public final void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        mPreviewCallback = callback;
    }

    public final void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        mStreamingManager.setSurfaceTextureCallback(callback);
    }

    /**
     * Called at the end of onStateChanged for every state.
     */
    public final void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStreamingStateListener = listener;
    }

    public final void setStreamingSessionListener(StreamingSessionListener sessionListener) {
        mStreamingManager.setStreamingSessionListener(sessionListener);
    }

    public final void setStreamStatusCallback(StreamStatusCallback streamStatusCallback) {
        mStreamingManager.setStreamStatusCallback(streamStatusCallback);
    }

    /**
     * Called first in onAudioSourceAvailable, before the buffer is read here.
     */
    public final void setAudioSourceCallback(AudioSourceCallback callback) {
        mAudioSourceCallback = callback;
    }

    public final void setAudioLevelCallback(RTCAudioLevelCallback callback) {
        mConference.setAudioLevelCallback(callback);
    }

    /**
     * Returns the session's result code unchanged.
     */
    public final int setAudioLevelMonitorEnabled(boolean enable) {
        return mConference.setAudioLevelMonitor(enable);
    }

    @Override
    public boolean onPreviewFrame(byte[] frame, int width, int height, int rotation, int fmt, long tsInNanoTime) {
        // The size is remembered only to log each change once.
        if (mPreviewWidth != width || mPreviewHeight != height) {
            Log.d(TAG, "onPreviewFrame " + width + " x " + height + ", " + rotation + ", " + fmt);
            mPreviewWidth = width;
            mPreviewHeight = height;
        }

        if (mPreviewCallback != null) {
            mPreviewCallback.onPreviewFrame(frame, width, height, rotation, fmt, tsInNanoTime);
        }

        // We need to capture frame if not in mix mode.
        if (!mConferenceStarted || !mStreamingStarted) {
            mFrameCapturer.updateFrame(frame, width, height, rotation, fmt);
        }

        if (!mSessionActive) {
            return false;
        }

        if (mDebugLogging) {
        }

        // The session takes an int flag, not the format: 1 for NV21, 0 for anything else.
        int needConvertNv21ToFrame = fmt == PLFourCC.FOURCC_NV21 ? 1 : 0;
        // With a conference running, raw frames go only to the conference. A running stream then
        // receives the mixed result through mVideoDataCallback.
        if (mConferenceStarted) {
            mConference.inputVideoFrame(frame, frame.length, width, height, rotation, shouldMirrorEncoding(), needConvertNv21ToFrame, tsInNanoTime);
        } else if (mStreamingStarted) {
            mStreamingManager.inputVideoFrame(frame, width, height, rotation, shouldMirrorEncoding(), fmt, tsInNanoTime);
        }

        return true;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int size, long tsInNanoTime, boolean isEof) {
        if (mAudioSourceCallback != null) {
            mAudioSourceCallback.onAudioSourceAvailable(byteBuffer, size, tsInNanoTime, isEof);
        }

        if (!mSessionActive) {
            return;
        }

        if (mDebugLogging) {
        }

        if (mConferenceStarted) {
            // The array is reallocated only when size changes. For example, repeated 2048-byte
            // buffers reuse one array.
            if (mAudioBuffer == null || mAudioBuffer.length != size) {
                mAudioBuffer = new byte[size];
            }
            byteBuffer.get(mAudioBuffer, 0, size);

            // Input audio frame
            mConference.inputAudioFrame(mAudioBuffer, size, 44100, 1, tsInNanoTime);
        } else {
            // mStreamingStarted is rechecked under mLock, so stopStreaming cannot stop the manager
            // during this input.
            synchronized (mLock) {
                if (mStreamingStarted) {
                    mStreamingManager.inputAudioFrame(byteBuffer, size, tsInNanoTime, false);
                }
            }
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.d(TAG, "onStateChanged: " + streamingState);

        switch (streamingState) {
            case READY:
                // update cameraFacing
                if (mVideoMode && mCameraSetting != null) {
                    mCameraFacing = mCameraSetting.getCameraFacingId();
                }
                mCameraReady = true;

                if (mConferenceStateListener != null) {
                    mConferenceStateListener.onConferenceStateChanged(RTCConferenceState.READY, 0);
                }
                break;
            case DISCONNECTED:
            case IOERROR:
                mSessionActive = mConferenceStarted;
                break;
            case OPEN_CAMERA_FAIL:
                if (mConferenceStateListener != null) {
                    mConferenceStateListener.onConferenceStateChanged(RTCConferenceState.OPEN_CAMERA_FAIL, 0);
                }
                break;
            case AUDIO_RECORDING_FAIL:
                if (mConferenceStateListener != null) {
                    mConferenceStateListener.onConferenceStateChanged(RTCConferenceState.AUDIO_RECORDING_FAIL, 0);
                }
                break;
            default:
                break;
        }

        if (mStreamingStateListener != null) {
            mStreamingStateListener.onStateChanged(streamingState, extra);
        }
    }


    /**
     * App-level listeners kept here because this object is the one registered with the manager.
     */
    private StreamingStateChangedListener mStreamingStateListener;
    private StreamingPreviewCallback mPreviewCallback;
    private AudioSourceCallback mAudioSourceCallback;

    private MediaStreamingManager mStreamingManager;
    private CameraStreamingSetting mCameraSetting;


    /**
     * Set on READY and cleared by stopCapture. It gates streaming, conference start and frame
     * capture.
     */
    private boolean mCameraReady = false;
    /**
     * Volatile because the frame callbacks read these flags. mSessionActive is true while
     * streaming or conference runs, and it gates all frame forwarding.
     */
    private volatile boolean mStreamingStarted = false;
    private volatile boolean mConferenceStarted = false;
    private volatile boolean mSessionActive = false;
    private boolean mVideoMode = true;
    private boolean mMirror = false;
    /**
     * Null until READY or a successful switchCamera. While null, encoding mirroring follows
     * mMirror alone.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID mCameraFacing;
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;

    // local rect area
    private Rect mLocalWindowRect = null;
    private RectF mLocalWindowRectF = null;

    private StreamingSession mConference;
    /**
     * Reused across audio frames of the same size.
     */
    private byte[] mAudioBuffer;
    /**
     * Guards mix-callback changes, stopping the manager, and direct audio input.
     */
    private final Object mLock = new Object();
    private RTCConferenceStateChangedListener mConferenceStateListener;
    /**
     * Holds the latest frame for captureFrame.
     */
    private FrameCapturer mFrameCapturer = new FrameCapturer();
    /**
     * The caller's front-mirror choice, saved in prepare.
     */
    private boolean mFrontCameraMirror = false;

    // Debug logging toggle.
    private boolean mDebugLogging = false;

    /**
     * Receives mixed conference video and drops it unless streaming and a session are both active.
     * It updates the capturer and feeds the manager with rotation 0 and no mirroring, using the
     * preview callback format from mCameraSetting.
     */
    private StreamingSession.VideoFrameCallback mVideoDataCallback = new StreamingSession.VideoFrameCallback() {

        @Override
        public void onVideoFrame(byte[] data, int width, int height, int rotation, boolean isKeyFrame, int format, long ts) {
            if (!mStreamingStarted || !mSessionActive) {
                return;
            }

            if (mDebugLogging) {
            }

            // Update frame captured if mixed result valid.
            mFrameCapturer.updateFrame(data, width, height, rotation, mCameraSetting.getStreamingPreviewCallbackFormat());
            mStreamingManager.inputVideoFrame(data, width, height, 0/*rotation*/, false/*mirror*/, mCameraSetting.getStreamingPreviewCallbackFormat(), ts);
        }
    };

    /**
     * Receives mixed conference audio under the same guards. The whole array is passed to the
     * manager, and the size argument is not forwarded.
     */
    private StreamingSession.AudioFrameCallback mAudioDataCallback = new StreamingSession.AudioFrameCallback() {

        @Override
        public void onAudioFrame(byte[] data, int size, long ts) {
            if (!mStreamingStarted || !mSessionActive) {
                return;
            }

            if (mDebugLogging) {
            }

            mStreamingManager.inputAudioFrame(data, ts, false);
        }
    };
}
