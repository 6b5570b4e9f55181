/*
 * Runs the broadcaster side of a live room: it sets up camera capture through the RTC streaming
 * manager, pushes a live stream when the role is anchor, and joins a conference so co-host video
 * can appear in two remote windows. initViews reads the bundle written by createArgs (stream JSON,
 * role, room id, room bean) and then builds the manager in initCapStreaming. For the anchor,
 * publishing starts from whichever comes second: the READY streaming-state callback or onResume. A
 * conference starts by asking the presenter for a room token; getRoomToken then hands it to
 * startConferenceInternal. The flags mIsActivityPaused, mIsPublishStreamStarted and
 * mIsConferenceStarted tie the asynchronous callbacks to the lifecycle, so anything that finishes
 * starting while the screen is paused is stopped at once. onPause stops the conference, capture
 * and stream, and onDestroyView tears the manager down.
 */
package com.calririo.beautylive.presentation.ui.room.publish;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.GetFriendBean;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.StartConferenceBean;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.room.CreateRoomBean;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.currency.CurrencyActivity;
import com.calririo.beautylive.presentation.ui.room.RoomFragment;
import com.calririo.beautylive.presentation.ui.room.player.RoomShareHelper;
import com.calririo.beautylive.presentation.ui.widget.getfriendview.GetFriendLayout;
import com.calririo.beautylive.util.L;
import com.calririo.beautylive.util.TimingLogger;
import com.yolanda.nohttp.PosterHandler;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shared room UI and fields such as isAnchorConference, closeMute and isInvitationStatus come from
 * RoomFragment. The presenter reports back through PublishFragmentUiInterface, and the beauty
 * dialog reports through BeautifulFaceInterface.
 */
public class PublishFragment extends RoomFragment implements PublishFragmentUiInterface, BeautifulFaceInterface {

    /** RTC 用户角色
     *  主   播:1
     *  副主播:2
     */
    public static final int RTC_ROLE_ANCHOR = 1;
    public static final int RTC_ROLE_VICE_ANCHOR = 2;

    // 设置推流地址
    private static final String ARG_PUSH_ADDRESS = "addr";
    /**
     * Bundle keys written by createArgs and read back in initViews. The "anchor" key holds the
     * role int, and any value other than RTC_ROLE_ANCHOR is configured as the vice-anchor branch
     * in initCapStreaming.
     */
    private static final String ARG_PUSH_AHCHOR = "anchor";
    private static final String ARG_ROOM_ID = "roomidcon";
    private static final String CREATE_ROOM_BEAN = "createRoomBean";

    /**
     * Tag for the Log.i calls that trace conference, streaming and lifecycle events.
     */
    private static final String TAG = PublishFragment.class.getCanonicalName();

    private BeautifulFaceDialog beautifulFaceDialog;//美颜

    private TextView tvPublishCountDown;
    private PublishFragmentPresenter presenter;
    // 连接状态
    protected static final int MSG_START_STREAMING = 0;
    /**
     * The handler compares msg.what only with MESSAGE_ID_RECONNECTING (0x01), which has the same
     * value as this constant. Messages built from MSG_START_STREAMING (0) or
     * MSG_STOP_STREAMING_BAD (2) therefore go to its toast branch.
     */
    protected static final int MSG_STOP_STREAMING = 1;
    protected static final int MSG_STOP_STREAMING_BAD = 2;
    protected static final int PUBLISH_BAD = 3;

    /**
     * Released in onDestroyView when it is set and still subscribed.
     */
    private Subscription countdownSubscription;
    //推流的服务器地址
    private String streamJsonStrFromServer;
    /**
     * Tapping this view opens the user-info dialog filled from the stored login info, not from a
     * remote user.
     */
    private View mRoomOwner;

    /**
     * Read by the filter in prepareExit, so stopStreaming runs there only after startStreaming has
     * set this to true.
     */
    private boolean isStart = false;//开启直播判断

    /**
     * Both fields are copied from LocalDataManager's login info in initViews.
     */
    public String user_id = null;//登录用户  ID
    public String user_token = null;//用户Token

    private RoomShareHelper shareHelper;//分享
    private PopupWindow popupWindowCamera;//popupWindow

    private GetFriendLayout getFriendLayout;

    /**
     * Static, so it is shared by every instance; showRank clears it before launching another
     * activity.
     */
    public static boolean isCameraManagerPause = true;//是否需要销毁管理摄像头

    private int pagerJson;

    private String myPlayPath;

    /**
     * canReverseCamera gates the switch. mcanReverseCamera flips on every reverse tap and only
     * chooses which icon the reverse button shows.
     */
    private boolean canReverseCamera = true;//切换摄像头
    private boolean mcanReverseCamera = false;//切换摄像头

    /**
     * A single Runnable instance, so changeCamera can remove a pending switch before posting a new
     * one.
     */
    private Switcher mSwitcher = new Switcher();

    /**
     * Toggled after each turnLightOn or turnLightOff call, so the next tap does the opposite
     * action.
     */
    private boolean mIsTorchOn = false;//闪关灯标动

    private boolean mBeautiful = true;//是否开启美颜
    protected boolean mIsReady = false;
    private boolean mOrientationChanged = false;
    private boolean isEncOrientationPort = true;
    private boolean isOren = false;
    /**
     * Starts as true, so conference or stream starts that finish before the first onResume are
     * undone straight away.
     */
    private boolean mIsActivityPaused = true;//APP是否在后台运行
    /**
     * RTC role taken from the arguments; it selects the encoding options and whether streaming
     * callbacks and a profile are installed.
     */
    private int publishType;//主/副播

    /**
     * Falls back to the login's current room number when the argument is absent.
     */
    private String publishRoomId;


    private StreamingProfile profile;//推流对象

    /**
     * Created in initCapStreaming and destroyed in onDestroyView; every method that uses it
     * assumes initViews has already run.
     */
    private RTCMediaStreamingManager mRTCStreamingManager;

    private GLSurfaceView mCameraPreviewFrameView;

    private FrameLayout roomWindowA;

    private FrameLayout roomWindowB;

    private ImageButton roomWindowKickA;

    private ImageButton roomWindowKickB;

    private CreateRoomBean createRoomBean;



    /**
     * Kept so onClickRemoteWindowA can swap the local preview with window A's surface.
     */
    private RTCVideoWindow mRTCVideoWindowA;

    private RTCVideoWindow mRTCVideoWindowB;

    /**
     * mIsPublishStreamStarted is true between a successful startStreaming and
     * stopPublishStreaming. mIsConferenceStarted is true between a successful startConference
     * callback and stopConference.
     */
    private boolean mIsPublishStreamStarted = false;
    private boolean mIsConferenceStarted = false;

    /**
     * Built only for the anchor role. For other roles it stays null, but the publish path is not
     * reached for them because mIsInReadyState never becomes true.
     */
    private StreamingProfile mStreamingProfile;

    /**
     * Only logs conference state changes; none of them changes a field.
     */
    private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
        @Override
        public void onConferenceStateChanged(RTCConferenceState state, int extra) {
            switch (state) {
                case READY:
                    Log.i(TAG, getString(R.string.ready_conference));
                    break;
                case CONNECT_FAIL:
                    Log.i(TAG, getString(R.string.failed_to_connect_rtc_server));
                    break;
                case VIDEO_PUBLISH_FAILED:
                case AUDIO_PUBLISH_FAILED:
                    Log.i(TAG, getString(R.string.failed_to_publish_av_to_rtc) + extra);
                    break;
                case VIDEO_PUBLISH_SUCCESS:
                    Log.i(TAG, getString(R.string.success_publish_video_to_rtc));
                    break;
                case AUDIO_PUBLISH_SUCCESS:
                    Log.i(TAG, getString(R.string.success_publish_audio_to_rtc));
                    break;
                case USER_JOINED_AGAIN:
                    Log.i(TAG, getString(R.string.user_join_other_where));
                    break;
                case USER_KICKOUT_BY_HOST:
                    Log.i(TAG, getString(R.string.user_kickout_by_host));
                    break;
                case OPEN_CAMERA_FAIL:
                    Log.i(TAG, getString(R.string.failed_open_camera));
                    break;
                case AUDIO_RECORDING_FAIL:
                    Log.i(TAG, getString(R.string.failed_open_microphone));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Remote window attach and detach events are received and ignored.
     */
    private RTCRemoteWindowEventListener mRTCRemoteWindowEventListener = new RTCRemoteWindowEventListener() {
        @Override
        public void onRemoteWindowAttached(RTCVideoWindow remoteWindow, String remoteUserId) {
        }

        @Override
        public void onRemoteWindowDetached(RTCVideoWindow remoteWindow, String remoteUserId) {
        }
    };

    /**
     * Keeps the inherited isAnchorConference flag in step with who is in the conference.
     */
    private RTCUserEventListener mRTCUserEventListener = new RTCUserEventListener() {
        @Override
        public void onUserJoinConference(String remoteUserId) {
            Log.i(TAG, "onUserJoinConference？" + mRTCStreamingManager.getParticipantsCount());
            // With a participant count of 1 or more the flag becomes true; with 0 it becomes
            // false.
            if (mRTCStreamingManager.getParticipantsCount() >= 1) {
                isAnchorConference = true;
            } else {
                isAnchorConference = false;
            }
        }

        @Override
        public void onUserLeaveConference(String remoteUserId) {
            Log.i(TAG, "onUserLeaveConference？" + mRTCStreamingManager.getParticipantsCount());
            // Any leave clears the flag; only the next join sets it again.
            isAnchorConference = false;
        }
    };

    private StreamStatusCallback mStreamStatusCallback = new StreamStatusCallback() {
        @Override
        public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
            // Dividing by 1024 turns the bitrate into the kbps shown. For example, a
            // totalAVBitrate of 409600 gives 400.
            final String stat = "bitrate: " + (streamStatus.totalAVBitrate / 1024) + " kbps"
                    + "\naudio: " + streamStatus.audioFps + " fps"
                    + "\nvideo: " + streamStatus.videoFps + " fps";

            Log.i(TAG, "StreamStatusCallback " + stat);
        }
    };

    /**
     * Installed only for the anchor role. Its READY case is one of the two triggers for
     * publishing; onResume is the other.
     */
    private StreamingStateChangedListener mStreamingStateChangedListener = new StreamingStateChangedListener() {
        @Override
        public void onStateChanged(StreamingState state, Object extra) {
            switch (state) {
                case PREPARING:
                    Log.i(TAG, "StreamingStateChangedListener PREPARING");
                    break;
                case READY:
                    // Marks the session ready first, because startPublishStreaming refuses to run
                    // while mIsInReadyState is false.
                    mIsInReadyState = true;
                    Log.i(TAG, "StreamingStateChangedListener 就绪推流就绪");
                    if (publishType == RTC_ROLE_ANCHOR) {
                        startPublishStreaming();
                    }
                    break;
                case SHUTDOWN:
                    Log.i(TAG, "StreamingStateChangedListener SHUTDOWN");
                    // SHUTDOWN also counts as ready, so a later onResume can start publishing
                    // again without waiting for another READY.
                    mIsInReadyState = true;
                    break;
                case UNKNOWN:
                    Log.i(TAG, "StreamingStateChangedListener UNKNOWN");
                    break;
                case SENDING_BUFFER_EMPTY:
                    Log.i(TAG, "StreamingStateChangedListener SENDING_BUFFER_EMPTY");
                    break;
                case SENDING_BUFFER_FULL:
                    Log.i(TAG, "StreamingStateChangedListener SENDING_BUFFER_FULL");
                    break;
                case AUDIO_RECORDING_FAIL:
                    Log.i(TAG, "StreamingStateChangedListener AUDIO_RECORDING_FAIL");
                    break;
                case OPEN_CAMERA_FAIL:
                    Log.i(TAG, "StreamingStateChangedListener OPEN_CAMERA_FAIL");
                    break;
                case IOERROR:
                    Log.i(TAG, "StreamingStateChangedListener IOERROR");
                    // Both IOERROR and DISCONNECTED schedule a reconnect attempt 500 ms later
                    // through sendReconnectMessage.
                    sendReconnectMessage();
                    break;
                case DISCONNECTED:
                    Log.i(TAG, "StreamingStateChangedListener DISCONNECTED");
                    sendReconnectMessage();
                    break;
                default:
                    break;
            }
        }
    };

    private StreamingSessionListener mStreamingSessionListener = new StreamingSessionListener() {
        @Override
        public boolean onRecordAudioFailedHandled(int i) {
            Log.d(TAG, "StreamingSessionListener code: " + i);
            // Returns false, so the audio recording failure is reported as not handled here.
            return false;
        }

        @Override
        public boolean onRestartStreamingHandled(int i) {
            Log.d(TAG, "StreamingSessionListener onRestartStreamingHandled: " + i);
            // Reports the restart as handled exactly when startStreaming succeeds.
            return mRTCStreamingManager.startStreaming();
        }

        @Override
        public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
            Log.d(TAG, "StreamingSessionListener onPreviewSizeSelected: " + list.size());
            // Returns null instead of choosing an entry from the offered preview sizes.
            return null;
        }
    };
    /**
     * Runs on the main looper, so reconnect attempts and camera switches are serialised with UI
     * work.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A reconnect proceeds only while the screen is in the foreground and a stream had
            // already started. Otherwise the message falls to the toast branch.
            if ((msg.what == MESSAGE_ID_RECONNECTING) && !mIsActivityPaused && mIsPublishStreamStarted) {
                // With no network the message is queued again, so attempts repeat every 500 ms
                // until the network returns or onPause removes them.
                if (!isNetworkAvailable(getActivity())) {
                    sendReconnectMessage();
                    return;
                }
                mRTCStreamingManager.startStreaming();
            } else {
                // Reached by any message other than the reconnect id, and also by a reconnect that
                // arrives while paused or before any stream has started.
                toastShort(getString(R.string.io_error));
            }
        }
    };

    /**
     * Same value as MSG_STOP_STREAMING; the handler tells messages apart only by this number.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Set by the READY and SHUTDOWN streaming states and never cleared in this class.
     */
    private boolean mIsInReadyState = false;//是否推流就绪状态

    //创建主播页面
    public static PublishFragment newInstance(@NonNull Bundle bundle) {
        // Expects a bundle built by createArgs; initViews reads these arguments without null
        // checks.
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * publishAddr must be the stream description as a JSON object string, because
     * startPublishStreamingInternal parses it with JSONObject.
     */
    public static Bundle createArgs(@NonNull String publishAddr,
                                    int publishTag,String roomid,CreateRoomBean createRoomBean) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PUSH_ADDRESS, publishAddr);
        bundle.putInt(ARG_PUSH_AHCHOR,publishTag);
        bundle.putString(ARG_ROOM_ID,roomid);
        bundle.putParcelable(CREATE_ROOM_BEAN,createRoomBean);
        return bundle;
    }





    /**
     * Layout that holds the camera preview, the two remote windows and the operation bar views
     * looked up here.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_publish;
    }

    /**
     * The order matters: the presenter and share helper are created first, the arguments are read
     * next, and then initCapStreaming uses publishType, so the role must be known before the
     * manager is configured.
     */
    @Override
    protected void initViews(View v) {
        super.initViews(v);

        timingLogger.reset("timing", "PublishFragment.initViews");

        presenter = new PublishFragmentPresenter(this);

        //分享的对象
        shareHelper = new RoomShareHelper($(v, R.id.room_ll_share),
                LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum(),
                LocalDataManager.getInstance().getLoginInfo().getNickname(),
                LocalDataManager.getInstance().getLoginInfo().getAvatar());

        // Hides the top tab that the shared room layout shows.
        if (toptabstart != null) {
            toptabstart.setVisibility(View.GONE);
        }
        mRoomOwner = $(v, R.id.room_owner);
        // throttleFirst passes the first tap and drops any further taps within the next 50 ms.
        RxView.clicks(mRoomOwner).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UserInfo info = new UserInfo();
                info.setId(LocalDataManager.getInstance().getLoginInfo().getUserId());
                info.setNickname(LocalDataManager.getInstance().getLoginInfo().getNickname());
                info.setAvatar(LocalDataManager.getInstance().getLoginInfo().getAvatar());
                info.setLevel(LocalDataManager.getInstance().getLoginInfo().getLevel());
                info.setSnap(LocalDataManager.getInstance().getLoginInfo().getSnap());
                info.setCity(LocalDataManager.getInstance().getLoginInfo().getCity());
                showUserInfoDialog(info);
            }
        });

        // A DecimalFormat with pattern "#" prints no fraction digits and rounds half-even. For
        // example, 12.5 shows as "12" and 13.5 shows as "14".
        tvGold.setText(new DecimalFormat("#").format(LocalDataManager.getInstance().getLoginInfo().getBeanorignal()));

        //加载头像
        SimpleDraweeView draweeAnchor = $(v, R.id.img_user_avatar);
        String myAvatar = LocalDataManager.getInstance().getLoginInfo().getAvatar();
        // The avatar is loaded only when a non-empty path is stored.
        if (!TextUtils.isEmpty(myAvatar)) {
            draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(myAvatar));
        }

        // The online-count view shows the user's own id with a label prefix.
        tvOnlineCount.setText("纽扣号:" + LocalDataManager.getInstance().getLoginInfo().getUserId());

        user_id = LocalDataManager.getInstance().getLoginInfo().getUserId();
        user_token = LocalDataManager.getInstance().getLoginInfo().getToken();

        // Shopping, activity and snatch entries are hidden on the broadcaster screen.
        mImgShoppingStore.setVisibility(View.GONE);
        mRoomLayoutActivity.setVisibility(View.GONE);
        mRoomLayoutSnatch.setVisibility(View.GONE);

        tvPublishCountDown = $(v, R.id.room_live_publish_tv_countdown);

        // 设置 全屏尺寸
        //surfaceView布局
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = getSurfaceViewHeight();


        timingLogger.addSplit("init presenter, drawee & SurfaceView");

        // Builds the bottom operation bar, whose popup is created lazily on the first tap.
        initOperationBars(v);
        timingLogger.addSplit("initOperationBars");
        timingLogger.addSplit("initPreview");
        timingLogger.dumpToLog();


        // The rank layout may be absent from the layout, so its click handler is bound only when
        // the view exists.
        if (mRankLay != null) {
            RxView.clicks(mRankLay).throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showRank();
                        }
                    });
        }

        //获取到自己的推流地址
        streamJsonStrFromServer = getArguments().getString(ARG_PUSH_ADDRESS);
        //获取到自己的主副播标识
        publishType = getArguments().getInt(ARG_PUSH_AHCHOR);

        // Bundle.getString with a default also returns the default when the key is mapped to null.
        publishRoomId = getArguments().getString(ARG_ROOM_ID,LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum());

        // The popup code reads getPrivatemsg from this bean, so it must be present before the
        // operation-bar popup is first opened.
        createRoomBean = getArguments().getParcelable(CREATE_ROOM_BEAN);

        // The manager must exist before onResume runs, because onResume calls startCapture and
        // startPublishStreaming on it.
        initCapStreaming(v,publishType);

        //副播发起连麦,邀请主播
        RxView.clicks($(v, R.id.room_imgbtn_conference)).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                });

        //副播连麦Kick踢掉
        roomWindowKickA = (ImageButton) $(v, R.id.RemoteClickKickoutA);
        // Kick buttons only open a confirmation dialog; the kickout itself happens through
        // roomCloseA or roomCloseB.
        RxView.clicks(roomWindowKickA).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showBackConferenceDialogA();
                    }
                });
        //副播A窗口
        roomWindowA = (FrameLayout) $(v, R.id.RemoteWindowA);
        // Taps on remote window A are consumed and do nothing.
        RxView.clicks(roomWindowA).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                });      //副播连麦Kick踢掉
        roomWindowKickB = (ImageButton) $(v, R.id.RemoteClickKickoutB);
        RxView.clicks(roomWindowKickB).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showBackConferenceDialogB();
                    }
                });
        //副播B窗口
        roomWindowB = (FrameLayout) $(v, R.id.RemoteWindowB);
        // Taps on remote window B are consumed and do nothing.
        RxView.clicks(roomWindowB).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                });

        //视频区域
        RxView.clicks($(v, R.id.play_click_view)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onRootClickAction();
            }
        });
        // Shows the share panel that onRootClickAction hides again.
        RxView.clicks($(v, R.id.room_imgbtn_share)).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareHelper.showShareLayout(getActivity());
                    }
                });
    }

    /**
     * Builds and prepares the RTC manager for the given role. It sets the camera, the conference
     * encoding, the remote windows and, for the anchor only, the push profile and streaming
     * callbacks.
     */
    private void initCapStreaming(View v,int mAnchorType) {
        // Global init must come before the manager is constructed; onDestroyView pairs it with
        // deinit.
        RTCMediaStreamingManager.init(getActivity());

        AspectFrameLayout afl = (AspectFrameLayout) $(v, R.id.cameraPreview_afl);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);

        mCameraPreviewFrameView = (GLSurfaceView) $(v, R.id.cameraPreview_surfaceView);

        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraFacingId(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-picture")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.6f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        // Matches the front camera chosen above, so the first Switcher run moves to the back
        // camera.
        isBackCramer = false;
        // Uses software video and audio codecs, consistent with setHWCodecEnabled(false) below.
        mRTCStreamingManager = new RTCMediaStreamingManager(getActivity(), afl,
                mCameraPreviewFrameView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mRTCStreamingManager.setConferenceStateListener(mRTCStreamingStateChangedListener);
        mRTCStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);
        mRTCStreamingManager.setUserEventListener(mRTCUserEventListener);
        mRTCStreamingManager.setDebugLoggingEnabled(true);

        RTCConferenceOptions options = new RTCConferenceOptions();

        // The anchor encodes 16:9 at size level 1 with a 100 000 to 300 000 bps range. Other roles
        // encode 4:3 at level 0 with 300 000 to 800 000 bps. Both use 20 fps.
        if(mAnchorType == RTC_ROLE_ANCHOR){
            // 码率为 100 kbps 到 300 kbps 之间
            // 设置连麦时本地推流的码率，分辨率
            options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
            options.setVideoEncodingSizeLevel(1);
            options.setVideoBitrateRange(100 * 1000, 300 * 1000);
            options.setVideoEncodingFps(20);
        } else {
            // 码率为 300 kbps 到 800 kbps 之间
            options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_4_3);
            options.setVideoEncodingSizeLevel(0);
            options.setVideoBitrateRange(300 * 1000, 800 * 1000);
            options.setVideoEncodingFps(20);
        }
        options.setHWCodecEnabled(false);
        // The options must be set before prepare, because the encoding width and height read below
        // come from them.
        mRTCStreamingManager.setConferenceOptions(options);

        RTCVideoWindow windowA = new RTCVideoWindow(v.findViewById(R.id.RemoteWindowA),
                (GLSurfaceView) v.findViewById(R.id.RemoteGLSurfaceViewA));
        RTCVideoWindow windowB = new RTCVideoWindow(v.findViewById(R.id.RemoteWindowB),
                (GLSurfaceView) v.findViewById(R.id.RemoteGLSurfaceViewB));
        // 如果您不关心编码尺寸，请跳过这个步骤，默认会将所有窗口排列在屏幕中轴线上
        // 如果设置了不合适的值，会使 windows 的摆放出现覆盖问题
        // 如果您启用了软编，请根据实际窗口大小与距离屏幕原点距离设置，并检查是否与其它窗口重叠
        if(mAnchorType == RTC_ROLE_ANCHOR){
            // Only the anchor places the co-host overlays. Their first coordinate is the encoding
            // height minus 166. The second values, 166 and 426, differ by 260, the last argument,
            // so window B's rectangle begins where window A's ends.
            windowA.setAbsolutetMixOverlayRect(options.getVideoEncodingHeight() - 166, 166, 166, 260);
            windowB.setAbsolutetMixOverlayRect(options.getVideoEncodingHeight() - 166, 426, 166, 260);
        }

        // Both remote windows are registered for every role, so conference video can appear in
        // either.
        mRTCStreamingManager.addRemoteWindow(windowA);
        mRTCVideoWindowA = windowA;
        mRTCStreamingManager.addRemoteWindow(windowB);
        mRTCVideoWindowB = windowB;

        // Only the anchor installs the streaming callbacks, so only the anchor ever sees READY and
        // reaches startPublishStreaming's internal path.
        if(mAnchorType == RTC_ROLE_ANCHOR){
            // 设置视频推流状态的回调，注意：此处使用推流对象的状态和回调。
            mRTCStreamingManager.setStreamStatusCallback(mStreamStatusCallback);
            mRTCStreamingManager.setStreamingStateListener(mStreamingStateChangedListener);
            mRTCStreamingManager.setStreamingSessionListener(mStreamingSessionListener);

            mStreamingProfile = new StreamingProfile();
            // The preferred push size is taken from the conference options, so the pushed stream
            // and the conference use the same encoding dimensions.
            mStreamingProfile.setVideoQuality(11)
                    .setAudioQuality(10)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPreferredVideoEncodingSize(options.getVideoEncodingWidth(), options.getVideoEncodingHeight());
            mStreamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
            // The anchor prepares with a streaming profile, while other roles prepare with camera
            // settings alone.
            mRTCStreamingManager.prepare(cameraStreamingSetting, null, mStreamingProfile);
        }else {
            mRTCStreamingManager.prepare(cameraStreamingSetting, null);
        }
    }

    /**
     * Clears every pending message and runnable on mHandler before queuing one reconnect 500 ms
     * later, so bursts of errors produce a single attempt. This also drops a camera switch that
     * Switcher has not yet run.
     */
    private void sendReconnectMessage() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * Kicks out whoever is shown in window A by passing that window's GLSurfaceView id.
     */
    public void onClickKickoutUserA() {
        mRTCStreamingManager.kickoutUser(R.id.RemoteGLSurfaceViewA);
    }
    public void onClickKickoutUserB() {
        mRTCStreamingManager.kickoutUser(R.id.RemoteGLSurfaceViewB);
    }
    /**
     * If the preview surface is currently the first child of the tapped frame, preview and window
     * A swap one way; otherwise they swap back.
     */
    public void onClickRemoteWindowA(View v) {
        if (((FrameLayout) v).getChildAt(0).getId() == mCameraPreviewFrameView.getId()) {
            mRTCStreamingManager.switchRenderView(mCameraPreviewFrameView, mRTCVideoWindowA.getGLSurfaceView());
        } else {
            mRTCStreamingManager.switchRenderView(mRTCVideoWindowA.getGLSurfaceView(), mCameraPreviewFrameView);
        }
    }

    /**
     * Does nothing while a conference is running. Otherwise it asks the presenter for a room
     * token, with "admin" for the anchor and "user" for other roles, and the token arrives later
     * in getRoomToken. It always returns true.
     */
    private boolean startConference(int roleType) {
        if (!mIsConferenceStarted) {
            if(roleType == RTC_ROLE_ANCHOR){
                presenter.getRoomToken(publishRoomId,LocalDataManager.getInstance().getLoginInfo().getUserId(),"admin");
            }else{
                presenter.getRoomToken(publishRoomId,LocalDataManager.getInstance().getLoginInfo().getUserId(),"user");
            }

        }
        return true;
    }



    /**
     * Presenter callback carrying the token requested in startConference; a null token is ignored
     * by startConferenceInternal.
     */
    @Override
    public void getRoomToken(String roomToken) {
        startConferenceInternal(roomToken);
    }

    /**
     * A code of 0 means the private-message setting was removed; any other code shows the failure
     * text.
     */
    @Override
    public void showRecoveryPrivateMsg(int code) {
        if(code == 0){
            toastShort(getString(R.string.room_create_closeprivateok));
        }else{
            toastShort(getString(R.string.room_create_closeprivateno));
        }
    }

    /**
     * Double.valueOf throws on a null or non-numeric string, so the stored balance stays unchanged
     * in that case.
     */
    @Override
    public void upDataLoginBalance(String coinbalance) {
        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
        loginInfo.setTotalBalance(Double.valueOf(coinbalance));
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
    }


    /**
     * Returns false only for a null token; otherwise it returns true once the join request is
     * issued, before its outcome is known.
     */
    private boolean startConferenceInternal(String roomToken) {
        if (roomToken == null) {
            return false;
        }
        mRTCStreamingManager.startConference(publishRoomId,
                LocalDataManager.getInstance().getLoginInfo().getUserId(), roomToken, new RTCStartConferenceCallback() {
                    @Override
                    public void onStartConferenceSuccess() {
                        mIsConferenceStarted = true;
                        // If the screen paused while the join was in flight, the conference is
                        // left at once.
                        if (mIsActivityPaused) {
                            stopConference();
                        }
                    }

                    @Override
                    public void onStartConferenceFailed(int errorCode) {
                        // On failure the flag stays false, so a later startConference requests a
                        // new token and tries again.
                        Log.i(TAG, getString(R.string.failed_to_start_conference) + errorCode
                                + isAnchorConference + mRTCStreamingManager.getParticipants());
                    }
                });
        return true;
    }

    /**
     * Safe to call repeatedly: it acts only while a conference is marked started, and it clears
     * isAnchorConference as well.
     */
    private boolean stopConference() {
        if (mIsConferenceStarted) {
            mRTCStreamingManager.stopConference();
            mIsConferenceStarted = false;
            isAnchorConference = false;
        }
        return true;
    }

    /**
     * Returns true when a stream is already running, and false while the session is not yet READY.
     * In the not-ready case the READY callback starts the stream later.
     */
    private boolean startPublishStreaming() {
        if (!mIsPublishStreamStarted) {
            if (!mIsInReadyState) {
                Log.i(TAG, getString(R.string.stream_state_not_ready));
                return false;
            }
            startPublishStreamingInternal();
        }
        return true;
    }

    private boolean startPublishStreamingInternal() {
        // With no stream description in the arguments, publishing cannot start.
        if (streamJsonStrFromServer == null) {
            Log.i(TAG, "无法获取房间信息/推流地址 !");
            return false;
        }
        try {
            // Parses the argument string as the stream JSON; malformed text is logged and returns
            // false without touching the manager.
            mStreamingProfile.setStream(new StreamingProfile.Stream(new JSONObject(streamJsonStrFromServer)));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, "无效的推流地址 !");
            return false;
        }
        mRTCStreamingManager.setStreamingProfile(mStreamingProfile);
        // When startStreaming fails, mIsPublishStreamStarted stays false and the method returns
        // false, so the next onResume or READY tries again.
        if (!mRTCStreamingManager.startStreaming()) {
            Log.i(TAG, getString(R.string.failed_to_start_streaming));
        } else {
            Log.i(TAG, getString(R.string.start_streaming));
            mIsPublishStreamStarted = true;
            // A start that finishes while paused is stopped at once. Otherwise the presenter is
            // told the live show has begun.
            if (mIsActivityPaused) {
                stopPublishStreaming();
            }else{
                presenter.startLive();
            }
            return true;
        }
        return false;
    }

    /**
     * Tears down the whole broadcast in a fixed order: kick window A, leave the conference, delete
     * the conference room on the server, stop capture and stream, then report stopLive. It returns
     * true when nothing was running and false after stopping.
     */
    private boolean stopPublishStreaming() {
        if (!mIsPublishStreamStarted) {
            return true;
        }
        onClickKickoutUserA();
        stopConference();

        // The room id used here is the login's current room number from getWsRoomId, not
        // publishRoomId.
        presenter.deletConferenceRoom(this.getWsRoomId());

        mRTCStreamingManager.stopCapture();
        mRTCStreamingManager.stopStreaming();
        // Cleared only after stopStreaming, so onResume can publish again afterwards.
        mIsPublishStreamStarted = false;
        Log.i(TAG, getString(R.string.stop_streaming));

        presenter.stopLive();

        return false;
    }


    private void showRank() {
        // Cleared before another activity is opened from this screen.
        isCameraManagerPause = false;
        if (LocalDataManager.getInstance().getLoginInfo() != null) {
            startActivity(CurrencyActivity.createIntent(getActivity(), LocalDataManager.getInstance().getLoginInfo().getUserId()));
        }
    }

    /**
     * Room type 2 identifies the broadcaster screen to RoomFragment.
     */
    @Override
    protected int getRoomType() {
        return 2;
    }

    /**
     * Left empty because initViews reads the arguments directly.
     */
    @Override
    protected void parseArguments(Bundle bundle) {

    }


    /**
     * The room id comes from the stored login info rather than from the arguments.
     */
    @Override
    protected String getWsRoomId() {
        return LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
    }

    /**
     * Writes the new balance back so the stored login info stays current.
     */
    @Override
    protected void updateBalance(double coinbalance) {
        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
        loginInfo.setTotalBalance(coinbalance);
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
    }

    /**
     * Requests an anchor token; the conference actually starts when getRoomToken is called back.
     */
    @Override
    protected void roomStartConference() {
        Log.i(TAG,"主播开启连麦");
        startConference(RTC_ROLE_ANCHOR);
    }

    /**
     * Serialises an invitation reply with type, room id and state through Gson, and sends it to
     * the given user as a message.
     */
    @Override
    protected void roomStartConference(String type, String roomid,String userid,int state) {
        StartConferenceBean bean = new StartConferenceBean();
        bean.setConference_invitation_return(state);
        bean.setConference_type(type);
        bean.setConference_invitation(roomid);
        Gson gson = new Gson();
        String msg = gson.toJson(bean);


        presenter.sendConferenceMsg(userid,msg);

    }

    /**
     * Leaves the conference without stopping the push stream.
     */
    @Override
    protected void roomCloseConference() {
        stopConference();
    }

    @Override
    protected void roomCloseA() {
        onClickKickoutUserA();
    }
    @Override
    protected void roomCloseB() {
        onClickKickoutUserB();
    }
    /**
     * True mutes the manager's audio, and false unmutes it.
     */
    @Override
    protected void setMute(boolean closeMute) {
        mRTCStreamingManager.mute(closeMute);
    }

    @Override
    protected void sendDanmu(String roomid, String content) {
        presenter.sendFlyDanMuMsg(roomid,content);
    }

    /**
     * Entry point for RoomFragment to end the broadcast through the normal stop sequence.
     */
    @Override
    protected void stopPublishLive() {
        stopPublishStreaming();
    }

    /**
     * Pending handler messages are removed before destroy, so a queued reconnect or camera switch
     * cannot run against a destroyed manager. deinit comes after destroy, mirroring the init
     * order.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sends a reply with state 0 when an invitation is still open as the view goes away.
        if(isInvitationStatus)
            sendComferenDeputyMsg(mUserPrvMsg,0);
        stopConference();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        mHandler.removeCallbacksAndMessages(null);

        mRTCStreamingManager.destroy();

        RTCMediaStreamingManager.deinit();

        shareHelper.unsubscribeAll();
        presenter.unsubscribeTasks();

    }
    //底部按钮
    private void initOperationBars(@NonNull View v) {
        //电筒按钮
        ImageButton imgbtnCamera = $(v, R.id.room_imgbtn_flash);

        // The popup view and its handlers are built once on the first tap and reused afterwards.
        RxView.clicks(imgbtnCamera).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (popupWindowCamera == null) {

                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_room_camera, null);

                    final ImageButton menu_flash = $(view, R.id.menu_flash);


                    // The torch is switched on an io thread, and the button image and dismiss are
                    // posted through PosterHandler.
                    RxView.clicks($(view, R.id.popup_menu_flash))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    // Turns the light on when it is currently off, and off
                                    // otherwise.
                                    if (!mIsTorchOn) {
                                        mRTCStreamingManager.turnLightOn();
                                    } else {
                                        mRTCStreamingManager.turnLightOff();
                                    }
                                    mIsTorchOn = !mIsTorchOn;

                                    PosterHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(mIsTorchOn){
                                                menu_flash.setBackgroundResource(R.drawable.ic_room_popup_shan_pressed);
                                            }else{
                                                menu_flash.setBackgroundResource(R.drawable.ic_room_popup_shan_normal);
                                            }
                                            popupWindowCamera.dismiss();
                                        }
                                    });
                                }
                            });

                    //静音按钮
                    final ImageButton muteButton = $(view, R.id.room_imgbtn_mute);

                    // Flips the inherited closeMute flag and pushes it to the manager through
                    // setMute.
                    RxView.clicks($(view, R.id.popup_menu_Nosound))
                            .throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            closeMute = !closeMute;
                            setMute(closeMute);

                            PosterHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if(closeMute){
                                        muteButton.setBackgroundResource(R.drawable.ic_room_music_pressed);
                                    }else{
                                        muteButton.setBackgroundResource(R.drawable.ic_room_music_normal);
                                    }

                                }
                            });
                            popupWindowCamera.dismiss();
                        }
                    });

                    //美颜按钮
                    RxView.clicks($(view, R.id.popup_menu_beautiful))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    // Created once and reused, with this fragment receiving its
                                    // slider and on/off callbacks.
                                    if (beautifulFaceDialog == null) {
                                        beautifulFaceDialog = new BeautifulFaceDialog();
                                        beautifulFaceDialog.setBeautifulFaceInterface(PublishFragment.this);
                                    }
                                    beautifulFaceDialog.show(getActivity().getFragmentManager(),
                                            getString(R.string.live_menu_beautiful));
                                }
                            });

                    final ImageButton reverseCameraButton = $(view, R.id.menu_reverse_camera);

                    // Reverse taps are not throttled. changeCamera removes any pending switch, so
                    // taps within 100 ms of each other produce one switch.
                    RxView.clicks($(view, R.id.popup_menu_reverse_camera)).subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    // The icon flag flips before the switch is queued, so the
                                    // image posted below reflects this tap.
                                    mcanReverseCamera = !mcanReverseCamera;

                                    if (canReverseCamera) {
                                        try {
                                            changeCamera();
                                            PosterHandler.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(mcanReverseCamera){
                                                        reverseCameraButton.setBackgroundResource(R.drawable.ic_room_popup_camera_pressed);
                                                    }else{
                                                        reverseCameraButton.setBackgroundResource(R.drawable.ic_room_popup_camera_normal);
                                                    }
                                                }
                                            });


                                        } catch (IOException e) {
                                            // changeCamera declares IOException, and this is where
                                            // it would be reported.
                                            L.e(LOG_TAG, "Unable to reverse camera", e);
                                        }
                                    }

                                    popupWindowCamera.dismiss();
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    L.e(LOG_TAG, "Reverse camera error!", throwable);
                                }
                            }

                    );

                    //去除私密消息预留方法
                    if(createRoomBean.getPrivatemsg().equals(getString(R.string.room_create_isprivate))) {
                        // The close-private entry is wired only when the room's private-message
                        // value equals the resource string; otherwise it is hidden.
                        RxView.clicks($(view, R.id.popup_menu_closeprivate)).subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        presenter.publishRecoveryPrivate(createRoomBean.getPlid());
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        L.e(LOG_TAG, "Reverse camera error!", throwable);
                                    }
                                }

                        );
                    }else{
                        $(view, R.id.popup_menu_closeprivate).setVisibility(View.GONE);
                    }

                    // A focusable popup, so it takes focus while shown.
                    popupWindowCamera = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }

                // Avoids showing the same popup twice when it is already on screen.
                if (!popupWindowCamera.isShowing()) {
                    showPopupWindowAboveButton(popupWindowCamera, imgbtnCamera);
                }
            }
        });

    }

    /**
     * Delays the camera switch by 100 ms on mHandler and drops one that is still pending.
     */
    private void changeCamera() throws IOException {
        mHandler.removeCallbacks(mSwitcher);
        mHandler.postDelayed(mSwitcher, 100);
    }
    /**
     * Stops the push stream on an io thread only if startStreaming ran, and records timing splits.
     */
    public void prepareExit() {
        timingLogger.reset("timing", "PublishFragment.onDestroyView");
        Observable.just(isStart)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // The filter tests the isStart field itself rather than the value that was
                        // emitted.
                        return isStart;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        TimingLogger logger = new TimingLogger("timing", "SmartPublisherClose");

                        mRTCStreamingManager.stopStreaming();
                        logger.addSplit("StopPublish");
                        logger.dumpToLog();
                    }
                });

        timingLogger.addSplit("stop native publish");
        timingLogger.addSplit("release camera");
        timingLogger.dumpToLog();
    }

    /**
     * The broadcaster screen sends no heartbeat requests.
     */
    @Override
    protected boolean shouldSendHeartRequest() {
        return false;
    }

    /**
     * A tap on the video area restores the operation bar, hides the keyboard and system panel,
     * shows public chat and closes the share panel.
     */
    @Override
    protected void onRootClickAction() {
        super.onRootClickAction();

        llOperationBar.setVisibility(View.VISIBLE);

        View view = getActivity().getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor exists, and then there is no
        // keyboard to hide.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        llSys.setVisibility(View.GONE);
        recyclerPublicChat.setVisibility(View.VISIBLE);

        shareHelper.hideShareLayout();
    }


    @Override
    public void onResume() {
        super.onResume();
        // mIsActivityPaused is cleared before publishing is tried. If the session is not ready
        // yet, the READY callback starts it.
        mIsActivityPaused = false;
        startPublishStreaming();

        // Capture is started for every role, after the publish attempt.
        mRTCStreamingManager.startCapture();
        Log.i(TAG,"进来了");
    }

    /**
     * Order matters: reconnects are cancelled first so the handler cannot restart the stream
     * during teardown.
     */
    @Override
    public void onPause() {
        super.onPause();
        mIsActivityPaused = true;
        // Removes only reconnect messages; a pending camera switch can still run.
        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
        stopConference();
        mRTCStreamingManager.stopCapture();
        stopPublishStreaming();
        // Ensures the flag is false even when stopPublishStreaming returned early.
        mIsPublishStreamStarted = false;
        Log.i(TAG,"出去了");
    }

    /**
     * Clears pending handler work before posting MSG_START_STREAMING, and marks isStart for
     * prepareExit.
     */
    protected void startStreaming() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(MSG_START_STREAMING);
        isStart = true;
    }

    /**
     * Queues MSG_STOP_STREAMING_BAD after 50 ms, discarding anything already pending.
     */
    protected void badStreaming(){
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_STOP_STREAMING_BAD), 50);
    }



    @Override
    public void showFriendList(List<GetFriendBean> friendBeanList) {
        getFriendLayout.setFriendList(friendBeanList);
    }

    /**
     * Called by the beauty dialog; the three values replace the starting setting of 0.8, 0.8 and
     * 0.6.
     */
    @Override
    public void modifyBeautifulValue(float dermabrasion, float whitening, float ruddy) {
        mRTCStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(dermabrasion, whitening, ruddy));
    }

    /**
     * True selects the beauty video filter, and false selects no filter.
     */
    @Override
    public void modifyBeautifulStart(boolean isStart) {
        if(isStart)
            mRTCStreamingManager.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        else
            mRTCStreamingManager.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
    }

    /**
     * Tracks which camera is active; it starts false because initCapStreaming opens the front
     * camera.
     */
    private boolean isBackCramer;

    //切换摄像头
    private class Switcher implements Runnable {
        /**
         * Switches to the other camera and then records the new facing, so consecutive runs
         * alternate.
         */
        @Override
        public void run() {
            if(isBackCramer)
            {
                mRTCStreamingManager.switchCamera(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
                isBackCramer = false;
            }
            else {
                mRTCStreamingManager.switchCamera(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
                isBackCramer = true;
            }
        }
    }
    /**
     * Treats a connecting network as available and a missing active network as unavailable; the
     * reconnect handler uses this check.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
