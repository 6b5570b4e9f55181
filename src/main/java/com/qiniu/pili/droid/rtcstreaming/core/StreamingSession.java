/*
 * Feeds frames supplied by the app into a conference room through the AVD engine, and passes the
 * engine's mixed audio and video back through callbacks. Two features share one local capture
 * setup. RTC streaming publishes a fake camera and subscribes remote cameras into a pool of
 * RTCVideoWindows. Mix-data callbacks size the mixer, place overlays and deliver mixed frames.
 * Whichever feature starts first opens the room, the modules and the capturers, and capture is
 * torn down only when the other feature is also off. Anonymous engine listeners turn device, room
 * and user events into conference state notifications and window attach or detach steps, and
 * inputAvailable gates app input while either feature runs.
 */
package com.qiniu.pili.droid.rtcstreaming.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cn.tee3.avd.AVDEngine;
import cn.tee3.avd.Device;
import cn.tee3.avd.FakeAudioCapturer;
import cn.tee3.avd.FakeVideoCapturer;
import cn.tee3.avd.MAudio;
import cn.tee3.avd.MUserManager;
import cn.tee3.avd.MVideo;
import cn.tee3.avd.PublishVideoOptions;
import cn.tee3.avd.Room;
import cn.tee3.avd.RoomInfo;
import cn.tee3.avd.User;
import cn.tee3.avd.VideoOptions;

import com.qiniu.pili.droid.rtcstreaming.RTCAudioInfo;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioLevelCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OverlayChangedListener so that every window passed to addRemoteWindow reports rect
 * edits here, and the mixer overlay for that window's stream is updated in place.
 */
public final class StreamingSession implements RTCVideoWindow.OverlayChangedListener {

    private static final String TAG = "StreamingSession";

    /**
     * Receives mixed video from mixerVideoDataListener, always with rotation 0 and mirror false.
     * The format argument is the current videoFrameFormat.
     */
    public interface VideoFrameCallback {
        void onVideoFrame(byte[] input, int width, int height, int rotation,
                          boolean mirror, int format, long timestamp);
    }

    /**
     * Receives mixed audio exactly as the engine's audio mixer listener hands it over.
     */
    public interface AudioFrameCallback {
        void onAudioFrame(byte[] input, int length, long timestamp);
    }

    /**
     * The engine singleton is taken in the constructor; every public entry point checks
     * engine.isWorking() before it touches rooms or capturers.
     */
    private AVDEngine engine;
    /**
     * videoModule and audioModule are looked up from the room in startLocalCapture and are not
     * cleared by stopLocalCapture. A null check on them only shows whether capture was ever
     * started.
     */
    private MVideo videoModule;
    /**
     * localCamera and fakeCapturer are created together in startLocalVideoCapture and cleared
     * together in stopLocalVideoCapture; publishing and preview need both.
     */
    private MVideo.Camera localCamera;
    private FakeVideoCapturer fakeCapturer;
    private MAudio audioModule;
    private Room room;

    /**
     * Pool of remote render windows in insertion order. A window is idle while its render's
     * videoId is null, and busy once a subscribed stream is attached.
     */
    private ArrayList<RTCVideoWindow> remoteWindows;

    /**
     * True from a successful startLocalCapture until stopLocalCapture; it guards against opening
     * the room and capturers twice.
     */
    private boolean localCaptureStarted = false;
    private boolean streamingStarted = false;

    private boolean mixDataCallbackEnabled = false;

    /**
     * Volatile because the input methods read it while the start and stop methods write it. It is
     * true whenever streaming or mix callbacks are on.
     */
    private volatile boolean inputAvailable = false;
    /**
     * Set only by the asynchronous open result and by closing, so stopLocalAudioCapture closes the
     * microphone only if the open actually succeeded.
     */
    private boolean microphoneOpened = false;

    /**
     * Frame counter and window start for the preview fps log in mixerVideoDataListener.
     */
    private int previewFrameCount = 0;
    private long lastFpsTimeMillis = 0;
    /**
     * -1 means unset. setMixDataCallbackEnabled then makes the local camera the mixer's main video
     * instead of sizing the mixer.
     */
    private int mixerWidth = -1;
    private int mixerHeight = -1;

    /**
     * At most one of these is non-null; each setOverlayRect overload clears the other. While
     * either is set, onPublishLocalResult does not make the local camera the main video.
     */
    private Rect overlayRect = null;
    private RectF overlayRectF = null;
    private boolean videoEnabled = true;
    // 0: I420, 1: NV21
    private int videoFrameFormat = 0;

    /**
     * Defaults come from the constructor. They are read when capture starts and when the local
     * publish result arrives, so replacing them later does not change a room already set up.
     */
    private RTCConferenceOptions options;
    private FrameRateController frameRateController;

    private RTCConferenceStateChangedListener conferenceStateListener;

    private RTCAudioLevelCallback audioLevelCallback;

    private RTCRemoteWindowEventListener remoteWindowListener;
    private RTCUserEventListener userEventListener;

    private VideoFrameCallback videoFrameCallback;
    private AudioFrameCallback audioFrameCallback;

    /**
     * Installed by startLocalAudioCapture and removed by stopLocalAudioCapture, so microphone and
     * audio-level events arrive only while local audio capture is on.
     */
    private MAudio.Listener microphoneListener = new MAudio.Listener() {
        @Override
        public void onMicrophoneStatusNotify(Device.DeviceStatus deviceStatus, String id) {
            // Only the session's own microphone counts, and success is reported only while
            // streaming, so a mix-only session reports nothing here.
            if (audioModule.isSelfUser(id)) {
                if (streamingStarted && (deviceStatus == Device.DeviceStatus.published)) {
                    notifyConferenceStateChanged(RTCConferenceState.AUDIO_PUBLISH_SUCCESS, 0);
                }
            }
        }

        @Override
        public void onAudioLevelMonitorNotify(MAudio.AudioInfo audioInfo) {
            if (audioLevelCallback != null) {
                Log.d(TAG, "onAudioLevelMonitorNotify " + audioInfo.toString());
                audioLevelCallback.onAudioLevelChanged(new RTCAudioInfo(audioInfo));
            }
        }

        @Override
        public void onOpenMicrophoneResult(int i) {
            Log.d(TAG, "onOpenMicrophoneResult " + i);
            // A non-zero open result goes to the state listener with that code as the extra value;
            // zero records the microphone as open so that it is closed later.
            if (i != 0) {
                notifyConferenceStateChanged(RTCConferenceState.AUDIO_PUBLISH_FAILED, i);
            } else {
                microphoneOpened = true;
            }
        }

        @Override
        public void onCloseMicrophoneResult(int i) {
            Log.d(TAG, "onOpenMicrophoneResult " + i);
            microphoneOpened = false;
        }
    };

    /**
     * Installed in startLocalCapture. It drives remote subscription and window attachment, and
     * applies mixer and bitrate settings once the local camera is published.
     */
    private MVideo.Listener cameraListener = new MVideo.Listener() {

        @Override
        public void onCameraStatusNotify(Device.DeviceStatus deviceStatus, String id) {
            // Only the session's own camera counts, and only while streaming, as with the
            // microphone.
            if (videoModule.isSelfDevice(id)) {
                if (streamingStarted && deviceStatus == Device.DeviceStatus.published) {
                    notifyConferenceStateChanged(RTCConferenceState.VIDEO_PUBLISH_SUCCESS, 0);
                }
            }
        }

        @Override
        public void onCameraDataNotify(int ssrc, String id, String userId) {

        }

        @Override
        public void onPublishCameraNotify(MVideo.Camera camera) {
            Log.d(TAG, "onPublishCameraNotify: " + camera.getId());
            // Each remote publish starts a subscription; subscribeDevice skips the session's own
            // camera and any request made while no window is idle.
            subscribeDevice(camera);
        }

        @Override
        public void onUnpublishCameraNotify(MVideo.Camera camera) {
            Log.d(TAG, "onUnpublishCameraNotify: " + camera.getId());
            // Without the CoreConfig flag an unpublished stream keeps its window busy until
            // stopRTCStreaming frees it.
            if (CoreConfig.getInstance().isAutoUnsubscribeEnabled()) {
                unsubscribeDevice(camera);
            }
        }

        @Override
        public void onSubscribeResult(int ret, final String videoId) {
            Log.d(TAG, "onSubscribeResult: " + videoId);
            if (ret == 0) {
                // The window is chosen only now, at result time: the first idle one. If none is
                // idle, the stream stays subscribed but is not rendered.
                final RTCVideoWindow window = findIdleRemoteWindow();
                if (window != null) {
                    videoModule.attachRender(videoId, window.getRender());
                    // Storing the videoId marks the window busy, so later findIdleRemoteWindow
                    // calls skip it.
                    window.getRender().setVideoId(videoId);
                    setWindowVisibility(window, View.VISIBLE);
                    // Overlays are added only while mix callbacks are on.
                    // setMixDataCallbackEnabled adds them for windows that were already busy
                    // before it was called.
                    if (mixDataCallbackEnabled) {
                        addWindowOverlay(window, videoId);
                    }
                    if (remoteWindowListener != null) {
                        remoteWindowListener.onRemoteWindowAttached(window, videoModule.getOwnerId(videoId));
                    }
                    Log.d(TAG, "onSubscribe success: " + videoId);
                }
            }
        }

        @Override
        public void onUnsubscribeResult(int i, String s) {
            Log.d(TAG, "onUnsubscribeResult: " + s);
        }

        @Override
        public void onPublishLocalResult(int ret, String id) {
            Log.d(TAG, "onPublishLocalResult: " + id);
            if (ret != 0) {
                notifyConferenceStateChanged(RTCConferenceState.VIDEO_PUBLISH_FAILED, ret);
            } else {
                // With no overlay rect, the published local camera fills the mixer as its main
                // video. With one, setMixDataCallbackEnabled has placed it as an overlay instead.
                if ((overlayRect == null) && (overlayRectF == null)) {
                    videoModule.setMixerMainVideo(id);
                }

                // The bitrate range is applied only when both bounds are positive; otherwise the
                // engine keeps its own rate.
                if (options.getMinVideoBitrate() > 0 && options.getMaxVideoBitrate() > 0) {
                    videoModule.setVideoBitrate(id, options.getMinVideoBitrate(),
                            options.getMaxVideoBitrate());
                }
            }
        }

        @Override
        public void onUnpublishLocalResult(int i, String s) {
            Log.d(TAG, "onUnpublishLocalResult: " + s);
        }
    };

    /**
     * Keeps the size from onVideoSize and drops frames until both dimensions are known.
     */
    private MVideo.MixerDataListener mixerVideoDataListener = new MVideo.MixerDataListener() {

        private int videoWidth = 0;
        private int videoHeight = 0;

        @Override
        public void onVideoSize(int width, int height) {
            Log.d(TAG, "onVideoSize: " + width + "x" + height);
            videoWidth = width;
            videoHeight = height;
        }

        @Override
        public void onVideoData(long timestamp, byte[] data, int length) {
            // Logs frames times 1000 divided by elapsed ms once more than a second has passed. For
            // example, 31 frames over 1033 ms logs 30 by integer division. The first frame logs
            // right away because lastFpsTimeMillis starts at 0.
            previewFrameCount ++;
            long now = System.currentTimeMillis();
            if (previewFrameCount != 0 && now - lastFpsTimeMillis > 1000) {
                Log.d(TAG, "Video preview fps : " + previewFrameCount * 1000 / (now - lastFpsTimeMillis));
                lastFpsTimeMillis = now;
                previewFrameCount = 0;
            }
            if (videoFrameCallback != null && videoWidth > 0 && videoHeight > 0) {
                videoFrameCallback.onVideoFrame(data, videoWidth, videoHeight, 0,
                        false, videoFrameFormat, timestamp);
            }
        }
    };

    /**
     * Forwards every mixed audio buffer unchanged; the sample-rate and channel notice is ignored.
     */
    private MAudio.MixerDataListener mixerAudioDataListener = new MAudio.MixerDataListener() {
        @Override
        public void onAudioParam(int sampleRate, int channel) {

        }

        @Override
        public void onAudioData(long timestamp, byte[] data, int length) {
            if (audioFrameCallback != null) {
                audioFrameCallback.onAudioFrame(data, length, timestamp);
            }
        }
    };

    /**
     * Reports leave and connection events through notifyConferenceStateChanged; the remaining room
     * events are ignored.
     */
    private Room.Listener roomListener = new Room.Listener() {
        @Override
        public void onJoinResult(int i) {

        }

        @Override
        public void onLeaveIndication(int reason, String error) {
            // 804: the same user joined again
            if (reason == 804) {
                notifyConferenceStateChanged(RTCConferenceState.USER_JOINED_AGAIN, 0);
            } else {
                notifyConferenceStateChanged(RTCConferenceState.USER_KICKOUT_BY_HOST, 0);
            }
        }

        @Override
        public void onPublicData(byte[] data, int length, String senderId) {

        }

        @Override
        public void onPrivateData(byte[] data, int length, String senderId) {

        }

        @Override
        public void onAppDataNotify(String appCid, String appData) {

        }

        @Override
        public void onRoomStatusNotify(RoomInfo.RoomStatus roomStatus) {

        }

        @Override
        public void onConnectionStatus(Room.ConnectionStatus connectionStatus) {
            // Statuses other than these three produce no notification.
            if (connectionStatus == Room.ConnectionStatus.connecting) {
                notifyConferenceStateChanged(RTCConferenceState.CONNECTING, 0);
            } else if (connectionStatus == Room.ConnectionStatus.connected) {
                notifyConferenceStateChanged(RTCConferenceState.CONNECTED, 0);
            } else if (connectionStatus == Room.ConnectionStatus.connectFailed) {
                notifyConferenceStateChanged(RTCConferenceState.CONNECT_FAIL, 0);
            }
        }
    };

    private FakeVideoCapturer.Listener fakeCameraListener = new FakeVideoCapturer.Listener() {
        @Override
        public void onStart() {
            Log.d(TAG, "Fake video capture started !");
        }

        @Override
        public void onStop() {
            Log.d(TAG, "Fake video capture stopped !");
        }
    };

    /**
     * Installed on the room's user manager only while a user event listener is set and a room
     * exists; it forwards join and leave by user id.
     */
    private MUserManager.Listener userListener = new MUserManager.Listener() {
        @Override
        public void onUserJoinNotify(User user) {
            Log.d(TAG, "onUserJoinNotify:" + user.getUserId());
            if (userEventListener != null) {
                userEventListener.onUserJoinConference(user.getUserId());
            }
        }

        @Override
        public void onUserLeaveNotify(User user) {
            Log.d(TAG, "onUserLeaveNotify:" + user.getUserId());
            if (userEventListener != null) {
                userEventListener.onUserLeaveConference(user.getUserId());
            }
        }

        @Override
        public void onUserUpdateNotify(User user) {

        }

        @Override
        public void onUserStatusNotify(int status, String userId) {

        }

        @Override
        public void onUserDataNotify(String appCid, String appData) {

        }
    };


    /**
     * Sets engine-wide options before any room exists: H264 codec priority plus the resolution
     * alignment and rotation swap options. With enableVideo false the session is audio only: no
     * fake camera is made, no mixer video is set up and inputVideoFrame rejects frames.
     */
    public StreamingSession(boolean enableVideo) {
        CoreConfig.getInstance();
        engine = AVDEngine.instance();
        setVideoCodecPriority("H264");
        engine.setOption(AVDEngine.Option.eo_video_resolution_16balign, "true");
        engine.setOption(AVDEngine.Option.eo_video_swapwh_by_rotation, "true");
        remoteWindows = new ArrayList<>();
        options = new RTCConferenceOptions();
        frameRateController = new FrameRateController();
        videoEnabled = enableVideo;
    }


    /**
     * Releases and drops every window. Subscriptions and mixer overlays tied to their video ids
     * are left as they are.
     */
    public void clearRemoteWindows(){
        for(RTCVideoWindow window : remoteWindows){
            window.release();
        }
        remoteWindows.clear();
    }

    /**
     * Windows must be added before streams are subscribed, because onSubscribeResult only attaches
     * streams to windows already in the pool.
     */
    public void addRemoteWindow(RTCVideoWindow window){
        remoteWindows.add(window);
        window.setOverlayChangedListener(this);
    }

    /**
     * Must be called before setMixDataCallbackEnabled to take effect. The mixer size is stored
     * before the null check, so a null rect still changes it and then throws. RectF values go to
     * the float overlay call, and Rect values go to the pixel call.
     */
    public void setOverlayRect(int mixerWidth, int mixerHeight,RectF overlayRect){
        this.mixerWidth = mixerWidth;
        this.mixerHeight = mixerHeight;
        if(overlayRect==null){
            throw new NullPointerException("RectF cannot be null");
        }
        this.overlayRectF = overlayRect;
        this.overlayRect = null;
    }

    public void setOverlayRect(int mixerWidth, int mixerHeight, Rect overlayRect){
        this.mixerWidth = mixerWidth;
        this.mixerHeight = mixerHeight;
        if(overlayRect==null){
            throw new NullPointerException("Rect cannot be null");
        }
        this.overlayRect = overlayRect;
        this.overlayRectF = null;
    }

    public void setVideoFrameCallback(VideoFrameCallback frameCallback) {
        videoFrameCallback = frameCallback;
    }

    public void setAudioFrameCallback(AudioFrameCallback frameCallback) {
        audioFrameCallback = frameCallback;
    }

    public void setRemoteWindowListener(RTCRemoteWindowEventListener listener) {
        this.remoteWindowListener = listener;
    }

    /**
     * With a room present, a non-null listener is installed on the user manager and is first given
     * a join for every current participant; null detaches it. startLocalCapture calls this again
     * once the room is set, so a listener set earlier still gets the replay.
     */
    public final void setUserEventListener(RTCUserEventListener listener) {
        userEventListener = listener;
        if (room != null) {
            MUserManager userModule = MUserManager.getUserManager(room);
            if (userModule == null) {
                Log.e(TAG, "can't get user manager !");
            } else {
                if (listener == null) {
                    userModule.setListener(null);
                } else {
                    userModule.setListener(userListener);
                    // Asks for the range starting at index 0 with length equal to the count, which
                    // is the whole participant list.
                    List<User> users = userModule.getParticipants(0, userModule.getParticipantsCount());
                    for (User user : users) {
                        userEventListener.onUserJoinConference(user.getUserId());
                        Log.d(TAG, "onUserJoinNotify:" + user.getUserId());
                    }
                }
            }
        }
    }

    public void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        conferenceStateListener = listener;
    }

    public void setAudioLevelCallback(RTCAudioLevelCallback audioLevelCallback) {
        this.audioLevelCallback = audioLevelCallback;
    }

    /**
     * Builds the fake camera and its capturer if either is missing, then starts local preview. The
     * publish quality is set only when both encoding dimensions are positive. Returns 1006 if the
     * capturer cannot be created, otherwise the preview result.
     */
    private int startLocalVideoCapture() {
        if (localCamera == null || fakeCapturer == null) {
            localCamera = new MVideo.Camera("RTCFakeCamera", "RTC fake camera");

            int width = options.getVideoEncodingWidth();
            int height = options.getVideoEncodingHeight();
            if (width > 0 && height > 0) {
                MVideo.CameraCapability capability = new MVideo.CameraCapability(width, height,
                        options.getVideoEncodingFps());
                PublishVideoOptions publishVideoOptions = new PublishVideoOptions(capability,
                        VideoOptions.VideoCodec.codec_h264);
                localCamera.setPublishedQualities(publishVideoOptions);
            }

            // The capturer format comes from videoFrameFormat, which stopLocalVideoCapture resets
            // to 0, so a rebuilt capturer starts as I420.
            fakeCapturer = FakeVideoCapturer.Create(fakeCameraListener, toFourccType(videoFrameFormat), false);
            if (fakeCapturer == null) {
                Log.e(TAG, "Failed to create RTCFakeCamera !");
                return 1006;
            }
            Log.d(TAG, "create local fake camera success !");
        }

        int code = videoModule.previewLocalCamera(localCamera, fakeCapturer, null);
        if (code != 0) {
            Log.e(TAG, "prepare local video failed: " + code);
        } else {
            Log.d(TAG, "prepare local video success !");
            Log.d(TAG, "startLocalVideoCapture success !");
            code = 0;
        }
        return code;
    }

    /**
     * Returns -1 before the modules exist. The listener is installed before opening so that the
     * asynchronous open result and audio-level events are received.
     */
    private int startLocalAudioCapture() {
        int code = -1;
        if (audioModule == null) {
            return code;
        }

        audioModule.setListener(microphoneListener);
        code = audioModule.openMicrophone();
        if (code != 0) {
            Log.e(TAG, "failed to open microphone: " + code);
        } else {
            Log.d(TAG, "startLocalAudioCapture success !");
        }
        return code;
    }

    /**
     * Unpreviews and destroys the capturer only when both camera and capturer exist, then resets
     * the format so the next capturer starts as I420.
     */
    private int stopLocalVideoCapture() {
        if (videoModule == null) {
            return -1;
        }

        if (localCamera != null && fakeCapturer != null) {
            videoModule.unpreviewLocalCamera(localCamera.getId());
            FakeVideoCapturer.destoryCapturer(fakeCapturer);
            fakeCapturer = null;
            localCamera = null;
        }
        videoFrameFormat = 0;
        Log.d(TAG, "stopLocalVideoCapture success !");
        return 0;
    }

    /**
     * Removing the listener also stops audio-level notifications until the microphone is opened
     * again.
     */
    private int stopLocalAudioCapture() {
        if (audioModule == null) {
            return -1;
        }
        if (microphoneOpened) {
            audioModule.closeMicrophone();
            microphoneOpened = false;
        }

        audioModule.setListener(null);
        Log.d(TAG, "stopLocalAudioCapture success !");
        return 0;
    }

    /**
     * Each failure breaks out of the do-while(false) to the single return. The room is stored in
     * the field only after video and audio both start, so a failure leaves room null and
     * localCaptureStarted false, though modules and the fake camera may already exist. Returns 0
     * if capture is already running.
     */
    private int startLocalCapture(String roomId) {
        int code = 0;
        do {
            if (!engine.isWorking()) {
                Log.e(TAG, "RTCEngine is not initialize !");
                code = 1002;
                break;
            }

            if (localCaptureStarted) {
                Log.e(TAG, "Local preview already started !");
                break;
            }

            Room room = Room.obtain(roomId);
            if (room == null) {
                Log.e(TAG, "startLocalCapture obtain room id failed !");
                code = 404;
                break;
            }

            if (options.isHWCodecEnabled()) {
                engine.setOption(AVDEngine.Option.eo_video_codec_hw_priority, "true");
            } else {
                engine.setOption(AVDEngine.Option.eo_video_codec_hw_priority, "false");
            }

            // The one reconnect count from the options is used for both the rejoin and the
            // reconnect limit.
            room.setOption(Room.Option.ro_room_auto_rejoin, "true");
            room.setOption(Room.Option.ro_room_rejoin_times,
                    String.valueOf(options.getReconnectTimes()));
            room.setOption(Room.Option.ro_room_reconnect_times,
                    String.valueOf(options.getReconnectTimes()));
            room.setOption(Room.Option.ro_room_connect_timeout,
                    String.valueOf(options.getConnectTimeout()));

            videoModule = MVideo.getVideo(room);
            audioModule = MAudio.getAudio(room);

            if (videoModule == null || audioModule == null) {
                Log.e(TAG, "mVideoModule == null || mAudioModule == null !");
                code = 1006;
                break;
            }

            if (videoEnabled) {
                code = startLocalVideoCapture();
                if (code != 0) {
                    break;
                }
            }

            if (videoModule != null) {
                videoModule.setListener(cameraListener);
            }

            code = startLocalAudioCapture();
            if (code != 0) {
                break;
            }
            // Room listener and user replay are wired last, once capture has succeeded.
            this.room = room;
            this.room.setListener(roomListener);
            if (userEventListener != null) {
                setUserEventListener(userEventListener);
            }
            localCaptureStarted = true;
            Log.d(TAG, "start local capture success !");
        } while (false);
        return code;
    }

    /**
     * Returns 0 even when capture is not running, so both features can call it without tracking
     * each other.
     */
    private int stopLocalCapture() {
        if (!localCaptureStarted) {
            Log.e(TAG, "stopLocalCapture failed, not started !");
            return 0;
        }

        if (videoEnabled) {
            stopLocalVideoCapture();
        }

        if (videoModule != null) {
            videoModule.setListener(null);
        }

        stopLocalAudioCapture();
        // setUserEventListener(null) detaches the user manager listener but also clears the field.
        // Restoring the field lets the next startLocalCapture reattach the same listener and
        // replay participants.
        RTCUserEventListener savedUserEventListener = userEventListener;
        setUserEventListener((RTCUserEventListener) null);
        userEventListener = savedUserEventListener;

        // Only the listener and the reference are dropped here; the video and audio module
        // references stay set.
        if (room != null) {
            room.setListener(null);
            room = null;
        }
        localCaptureStarted = false;
        Log.d(TAG, "stop local capture success !");
        return 0;
    }

    /**
     * Returns 0 if already enabled, 1002 if the engine is not working, 1008 for a null id, or the
     * startLocalCapture error. The mixer layout is set up before the data listeners are installed.
     */
    public int setMixDataCallbackEnabled(String conferenceId) {
        int code = 0;
        do {
            if (!engine.isWorking()) {
                Log.e(TAG, "RTCEngine is not initialize !");
                code = 1002;
                break;
            }

            if (mixDataCallbackEnabled) {
                Log.e(TAG, "setMixDataCallbackEnabled failed, callback already started !");
                code = 0;
                break;
            }

            if ((conferenceId == null)) {
                Log.e(TAG, "setMixDataCallbackEnabled failed, invalid params !");
                code = 1008;
                break;
            }

            if (!localCaptureStarted) {
                code = startLocalCapture(conferenceId);
                if (code != 0) {
                    Log.e(TAG, "failed to startLocalCapture !");
                    break;
                }
            }


            if (videoEnabled) {
                // With a positive mixer size, the mixer is sized and the local camera is placed at
                // the configured overlay. For example, 1280x720 with Rect(0,0,640,360) puts it at
                // pixel 0,0 with size 640x360. Otherwise the local camera becomes the main video.
                if ((mixerWidth > 0) && (mixerHeight > 0)) {
                    int ret = videoModule.setMixerVideoSize(mixerWidth, mixerHeight, "");
                    Log.d(TAG, "setMixerMainVideo: " + mixerWidth + "x" + mixerHeight + ", result = " + ret);

                    if (overlayRect != null) {
                        addRectOverlay(overlayRect,localCamera.getId());
                    }else if (overlayRectF != null){
                        addRectFOverlay(overlayRectF,localCamera.getId());
                    }else{
                        Log.e(TAG,"Both Rect or RectF are null");
                    }
                } else {
                    int ret = videoModule.setMixerMainVideo(localCamera.getId());
                    Log.d(TAG, "setMixerMainVideo result = " + ret);
                }
                // Covers streams subscribed before mix callbacks were on, since onSubscribeResult
                // skipped their overlays then.
                for (RTCVideoWindow window : remoteWindows) {
                    String videoId = window.getRender()
                            .getVideoId();
                    if (videoId != null) {
                        addWindowOverlay(window, videoId);
                    }
                }

                videoModule.setMixerDataListener(mixerVideoDataListener);
            }

            audioModule.setMixerDataListener(mixerAudioDataListener);
            mixDataCallbackEnabled = true;
            inputAvailable = true;
            Log.d(TAG, "setMixDataCallbackEnabled success !");

            code = 0;
        } while (false);
        return code;
    }

    /**
     * Always returns 0. Input is blocked first, then set back to streamingStarted, so frames keep
     * flowing only if streaming still needs them. Capture is stopped only when streaming is off.
     */
    public int setMixDataCallbackDisabled() {
        inputAvailable = false;
        if (!mixDataCallbackEnabled) {
            Log.e(TAG, "setMixDataCallbackDisabled failed, callback already stopped !");
        } else {
            if (audioModule != null) {
                audioModule.setMixerDataListener(null);
            }

            if (videoModule != null && videoEnabled) {
                videoModule.clearMixerVideos();
                videoModule.setMixerDataListener(null);
                Log.d(TAG, "clearMixerVideos !");
            }

            if (!streamingStarted) {
                stopLocalCapture();
            }
            mixDataCallbackEnabled = false;
            inputAvailable = streamingStarted;
            Log.d(TAG, "setMixDataCallbackDisabled success !");
        }

        return 0;
    }


    public boolean isMixDataCallbackEnabled() {
        return mixDataCallbackEnabled;
    }

    /**
     * Reuses capture opened by mix callbacks, or starts it. In video mode it publishes the fake
     * camera, and the asynchronous result arrives in onPublishLocalResult. Returns 0 if already
     * streaming and 1008 for a null id.
     */
    public int startRTCStreaming(String roomId) {
        int code = 0;
        Log.d(TAG, "start rtc streaming...");
        do {
            if (!engine.isWorking()) {
                Log.e(TAG, "RTCEngine is not initialize !");
                code = 1002;
                break;
            }

            if (streamingStarted) {
                Log.e(TAG, "startRTCStreaming failed, RTCStreaming already started !");
                code = 0;
                break;
            }

            if ((roomId == null)) {
                Log.e(TAG, "setMixDataCallbackEnabled failed, invalid params !");
                code = 1008;
                break;
            }

            if (!localCaptureStarted) {
                code = startLocalCapture(roomId);
                if (code != 0) {
                    Log.e(TAG, "failed to startLocalCapture !");
                    break;
                }
            }

            if (videoEnabled) {
                code = videoModule.publishLocalCamera(localCamera, fakeCapturer);
                if (code != 0) {
                    Log.e(TAG, "failed to publish local fake camera, result = " + code);
                    break;
                }
            }

            // Catches cameras published before this session joined; later ones arrive through
            // onPublishCameraNotify.
            List<MVideo.Camera> cameras = videoModule.getPublishedCameras();
            for (Device device : cameras) {
                subscribeDevice(device);
                Log.d(TAG, "subscribe remote video streaming: " + device.getId());
            }

            streamingStarted = true;
            inputAvailable = true;
            Log.d(TAG, "start rtc streaming success !");
            code = 0;
        } while (false);

        return code;
    }

    /**
     * Always returns 0. Unpublishes the local camera and frees every busy window. Capture is
     * stopped only when mix callbacks are off, and input stays open only if they are on.
     */
    public int stopRTCStreaming() {
        inputAvailable = false;
        if (!streamingStarted) {
            Log.e(TAG, "RTC streaming is not started !");
        } else {
            if (videoEnabled && videoModule != null && localCamera != null) {
                videoModule.unpublishLocalCamera(localCamera.getId());
            }

            for (RTCVideoWindow window : remoteWindows) {
                String remoteVideoId = window.getRender()
                        .getVideoId();
                if (videoModule != null && remoteVideoId != null) {
                    // Frees the window first, which detaches the render, clears the id and removes
                    // any overlay, and then ends the engine subscription.
                    unsubscribeRemoteVideo(remoteVideoId);
                    videoModule.unsubscribe(remoteVideoId);
                }
            }
            if (!mixDataCallbackEnabled) {
                stopLocalCapture();
            }

            streamingStarted = false;
            inputAvailable = mixDataCallbackEnabled;
            Log.d(TAG, "stop rtc streaming success !");
        }
        return 0;
    }

    /**
     * Returns true when the frame was sent or deliberately dropped by the rate controller. Returns
     * false when the engine is down, the capturer is gone, the session is audio only, input is
     * closed or capture fails.
     */
    public boolean inputVideoFrame(byte[] input, int inputLength, int width, int height,
                            int rotation, boolean mirror, int format, long timestamp) {
        boolean frameSent = false;
        do {
            if (!engine.isWorking()) {
                Log.e(TAG, "RTCEngine is not initialize !");
                break;
            }

            if (fakeCapturer == null) {
                Log.e(TAG, "inputVideoFrame failed since fake video has been destroyed");
                break;
            }

            if (!videoEnabled) {
                Log.e(TAG, "inputVideoFrame failed, not support send video frame in pure audio mode !");
                break;
            }

            if (!inputAvailable) {
                Log.e(TAG, "inputVideoFrame failed not available !");
                break;
            }

            // A throttled frame reports success so that callers do not treat rate limiting as an
            // error.
            if (frameRateController.shouldDropFrame()) {
                frameSent = true;
                break;
            }

            // A change of input format also switches the room's mixed-data format to match. For
            // example, the first frame with format 1 while videoFrameFormat is 0 sets NV21 and
            // stores 1; later NV21 frames skip this step.
            if (format != videoFrameFormat) {
                if (format == 1) {
                    room
                            .setOption(Room.Option.ro_video_mixerdata_callback_format,
                                    "NV21");
                    Log.d(TAG, "inputVideoFrame, set video format: NV21 !");
                } else {
                    room
                            .setOption(Room.Option.ro_video_mixerdata_callback_format,
                                    "I420");
                    Log.d(TAG, "inputVideoFrame, set video format: I420 !");
                }
                videoFrameFormat = format;
            }

            int ret = fakeCapturer
                    .inputCapturedFrame(timestamp, width, height, input, inputLength, rotation,
                            mirror, toFourccType(format));

            if (ret != 0) {
                Log.e(TAG, "inputCapturedVideoFrame failed, result: " + ret);
            } else {
                frameSent = true;
            }
        } while (false);
        return frameSent;
    }

    /**
     * Frames go to the FakeAudioCapturer singleton. A frame is refused only when input is closed
     * while the microphone is open; with the microphone closed, it is passed on whatever
     * inputAvailable says.
     */
    public boolean inputAudioFrame(byte[] input, int length, int sampleRate,
                            int frameSize, long timestamp) {
        boolean frameSent = false;
        do {
            if (!engine.isWorking()) {
                Log.e(TAG, "RTCEngine is not initialize !");
                break;
            }

            if (!inputAvailable && microphoneOpened) {
                Log.e(TAG, "inputAudioFrame failed not available !");
                break;
            }

            int ret = FakeAudioCapturer.instance()
                    .inputCapturedFrame(timestamp, sampleRate, frameSize,
                            input, length);

            if (ret != 0) {
                Log.e(TAG, "inputAudioFrame failed, result: " + ret);
            } else {
                frameSent = true;
            }
        } while (false);
        return frameSent;
    }

    /**
     * Looks the room up by the given id rather than using the session's room. Returns -1 when the
     * room cannot be obtained.
     */
    public int getUserCount(String roomId) {
        int count = -1;

        Room room = Room.obtain(roomId);
        if (room == null) {
            Log.e(TAG, "getUserCount obtain room failed: " + roomId);
        } else {
            MUserManager userModule = MUserManager.getUserManager(room);
            count = userModule.getParticipantsCount();
        }

        return count;
    }

    /**
     * Returns an empty list when the room or its user manager cannot be obtained.
     */
    public List<String> getUserIds(String roomId) {
        List<String> users = new ArrayList<>();

        Room room = Room.obtain(roomId);
        if (room == null) {
            Log.e(TAG, "getUserCount obtain room failed: " + roomId);
        } else {
            MUserManager userModule = MUserManager.getUserManager(room);
            if (userModule == null) {
                Log.e(TAG, "can't get user manager !");
            } else {
                List<User> userList = userModule.getParticipants(0, userModule.getParticipantsCount());
                for (User user : userList) {
                    users.add(user.getUserId());
                }
            }
        }

        return users;
    }

    /**
     * Maps a GLSurfaceView id to the owner of the stream in that busy window. Returns false when
     * no busy window has that id.
     */
    public boolean kickoutUser(String roomId, int glSurfaceViewIndex) {
        String userId = getOwnerIdByViewId(glSurfaceViewIndex);
        boolean kickoutSuccess = true;

        if (userId == null) {
            kickoutSuccess = false;
            Log.e(TAG, "kickoutUser no user attached with glSurfaceViewId: " + glSurfaceViewIndex);
        } else {
            kickoutSuccess = kickoutUser(roomId, userId);
        }

        return kickoutSuccess;
    }

    /**
     * Returns true only when the room's kickout call returns 0.
     */
    public boolean kickoutUser(String roomId, String userId) {
        boolean kickoutSuccess = false;

        Room room = Room.obtain(roomId);
        if (room == null) {
            Log.e(TAG, "kickoutUser obtain room failed: " + roomId);
        } else {
            if (room.kickoutUser(0, userId) == 0) {
                kickoutSuccess = true;
            }
        }

        return kickoutSuccess;
    }

    /**
     * Also retargets the frame-rate limiter on inputVideoFrame to the encoding fps. Call before
     * starting, since capture and publish read the options.
     */
    public void setConferenceOptions(RTCConferenceOptions options) {
        this.options = options;
        frameRateController.setTargetFps(options.getVideoEncodingFps());
    }

    /**
     * Idle windows are skipped, so only a window showing a stream can match.
     */
    private String getOwnerIdByViewId(int viewHolderIndex) {
        for (RTCVideoWindow holder : remoteWindows) {
            String videoId = holder.getRender().getVideoId();
            if (videoId != null) {
                if (holder.getGLSurfaceView().getId() == viewHolderIndex) {
                    return videoModule.getOwnerId(videoId);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first idle window in the order windows were added, or null when all are busy.
     */
    private RTCVideoWindow findIdleRemoteWindow() {
        for (RTCVideoWindow holder : remoteWindows) {
            if (holder.getRender().getVideoId() == null) {
                return holder;
            }
        }
        Log.e(TAG, "no idle remote view holder ");
        return null;
    }

    /**
     * The given videoId must be non-null, because equals is called on it.
     */
    private RTCVideoWindow findRemoteWindow(String videoId) {
        for (RTCVideoWindow holder : remoteWindows) {
            String mediaId = holder.getRender().getVideoId();
            if (mediaId != null && videoId.equals(mediaId)) {
                return holder;
            }
        }
        Log.e(TAG, "remote view holder not found: " + videoId);
        return null;
    }

    /**
     * Requests a subscription only for someone else's camera and only while some window is idle.
     * The window itself is picked later in onSubscribeResult and may differ if another result
     * claims it first.
     */
    private void subscribeDevice(Device device) {
        if (!videoModule.isSelfDevice(device.getId())) {
            RTCVideoWindow window = findIdleRemoteWindow();
            if (window != null) {
                int code = videoModule.subscribe(device.getId());
                Log.d(TAG, "subscribe remote video streaming: " + code + ", " + device.getId());
            }
        }
    }

    /**
     * Ends the engine subscription, then frees the matching window if one shows this stream.
     */
    private void unsubscribeDevice(Device device) {
        if (!videoModule.isSelfDevice(device.getId())) {
            int code = videoModule.unsubscribe(device.getId());
            unsubscribeRemoteVideo(device.getId());
            Log.d(TAG, "unsubscribe remote video streaming: " + code + ", " + device.getId());
        }
    }

    /**
     * Muting closes the microphone and removes its listener, which also stops audio-level
     * callbacks; unmuting reopens it. Returns -1 before capture has ever started.
     */
    public int setMicrophoneMuted(boolean mute) {
        int result;
        if (audioModule == null) {
            result = -1;
            Log.e(TAG, "setMicrophoneMuted must be called after rtc streaming");
        } else {
            Log.d(TAG, "setMicrophoneMuted: " + mute);
            if (mute) {
                result = stopLocalAudioCapture();
            } else {
                result = startLocalAudioCapture();
            }
        }
        return result;
    }

    /**
     * Returns -1 before capture has ever started; otherwise returns the module's result.
     */
    public int setSpeakerMuted(boolean mute) {
        int result;
        if (audioModule == null) {
            result = -1;
            Log.e(TAG, "setSpeakerMuted must be called after rtc streaming");
        } else {
            Log.d(TAG, "setSpeakerMuted: " + mute);
            if (mute) {
                result = audioModule.muteSpeaker();
            } else {
                result = audioModule.unmuteSpeaker();
            }
        }
        return result;
    }

    /**
     * Reports false, not muted, when capture has never started.
     */
    public boolean isSpeakerMuted() {
        boolean mute = false;
        if (audioModule != null) {
            mute = audioModule.ismuteSpeaker();
        } else {
            Log.e(TAG, "isSpeakerMuted must be called after rtc streaming");
        }
        return mute;
    }

    /**
     * Only "H264" and "VP8" are accepted and set; any other string returns false and leaves the
     * engine option as it was.
     */
    private boolean setVideoCodecPriority(String codec) {
        boolean ret = false;
        do {
            if (codec.equals("H264") || codec.equals("VP8")) {
                ret = true;
                engine.setOption(AVDEngine.Option.eo_video_codec_priority, codec);
                break;
            }
        } while (false);
        return ret;
    }

    /**
     * Levels arrive through microphoneListener, so they are delivered only while local audio
     * capture has its listener installed. Returns -1 before capture has ever started.
     */
    public int setAudioLevelMonitor(boolean enable) {
        int ret = -1;
        if (audioModule != null) {
            if (enable) {
                ret = audioModule.monitorAudioLevel();
            } else {
                ret = audioModule.unmonitorAudioLevel();
            }
        } else {
            Log.w(TAG, "Audio level monitor must be enabled after rtc streaming");
        }

        return ret;
    }

    /**
     * Format 1 maps to NV21; 0 and every other value map to I420.
     */
    public FakeVideoCapturer.FourccType toFourccType(int rtcFormat) {
        FakeVideoCapturer.FourccType type = FakeVideoCapturer.FourccType.ft_I420;
        switch (rtcFormat) {
            case 1:
                type = FakeVideoCapturer.FourccType.ft_NV21;
                break;
            case 0:
            default:
                break;
        }
        return type;
    }

    /**
     * Returns a busy window to the idle pool: detaches the render, clears its id, hides it,
     * removes its mixer overlay while mix callbacks are on, and tells the listener which owner
     * left.
     */
    private void unsubscribeRemoteVideo(String videoId) {
        RTCVideoWindow window = findRemoteWindow(videoId);
        if (window != null) {
            Log.d(TAG, "unsubscribe remote video streaming: " + videoId);
            videoModule.detachRender(window.getRender());
            window.getRender().setVideoId(null);
            setWindowVisibility(window, View.INVISIBLE);
            if (mixDataCallbackEnabled) {
                videoModule.removeOverlayVideo(videoId);
            }
            if (remoteWindowListener != null) {
                remoteWindowListener.onRemoteWindowDetached(window, videoModule.getOwnerId(videoId));
            }
            Log.d(TAG, "unsubscribe remote video streaming success " + videoId);
        }
    }

    /**
     * Posts to the main looper so that the view change runs on the main thread, whichever thread
     * calls this.
     */
    private void setWindowVisibility(final RTCVideoWindow window, final int visibility){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                window.setVisibility(visibility);
            }
        });
    }

    /**
     * When a window has both kinds of rect, the RectF takes priority over the Rect.
     */
    private void addWindowOverlay(RTCVideoWindow window, String videoId) {
        if (window.getMixOverlayRectF() != null) {
            addRectFOverlay(window.getMixOverlayRectF(),videoId);
        }else if(window.getMixOverlayRect() != null){
            addRectOverlay(window.getMixOverlayRect(),videoId);
        }else{
            Log.e(TAG, "Please config mix overlay rect !");
        }
    }

    /**
     * Passes left, top, width and height in pixels. For example, Rect(100,50,420,290) becomes
     * 100,50,320,240.
     */
    private void addRectOverlay(Rect rect, String videoId) {
        if (rect != null && videoModule != null) {
            videoModule.addMixerOverlayVideoPixel(videoId, 0, rect.left,
                    rect.top, rect.width(), rect.height());
            Log.d(TAG, "addRemoteWindowOverlayRect: " + rect.left + "," + rect.top + "," + rect.width() + "," +
                    rect.height());
        }else{
            Log.e(TAG,"addRemoteWindowOverlayRect with null Rect param");
        }
    }

    /**
     * Same layout as the pixel variant, using the float overlay call with RectF values.
     */
    private void addRectFOverlay(RectF rect, String videoId){
        if (rect != null && videoModule != null) {
            videoModule.addMixerOverlayVideo(videoId, 0, rect.left, rect.top, rect.width(), rect.height());
            Log.d(TAG, "addRemoteWindowOverlayRect: " + rect.left + "," + rect.top + "," + rect.width() + "," + rect.height());
        }else{
            Log.e(TAG,"addRemoteWindowOverlayRect with null RectF param");
        }
    }

    /**
     * Every state change is logged; it is forwarded only when a listener is set.
     */
    private void notifyConferenceStateChanged(RTCConferenceState state, int code){
        Log.d(TAG, "notifyConferenceStateChanged: " + state + ", extra = " + code);
        if (conferenceStateListener != null) {
            conferenceStateListener.onConferenceStateChanged(state, code);
        }
    }

    /**
     * Updates an existing overlay in place, with RectF taking priority as in addWindowOverlay. It
     * applies only while capture runs and the window shows a stream.
     */
    @Override
    public void onOverlayRectChanged(RTCVideoWindow window) {
        final String videoId = window.getRender().getVideoId();
        if (localCaptureStarted && videoModule != null && videoId != null){
            if (window.getMixOverlayRectF() != null) {
                RectF rect = window.getMixOverlayRectF();
                videoModule.updateMixerOverlayVideo(videoId, 0, rect.left, rect.top, rect.width(), rect.height());
            }else if(window.getMixOverlayRect() != null){
                Rect rect = window.getMixOverlayRect();
                videoModule.updateMixerOverlayVideoPixel(videoId, 0, rect.left, rect.top, rect.width(), rect.height());
            }else{
                Log.e(TAG, "Please config mix overlay rect !");
            }
        }
    }

}
