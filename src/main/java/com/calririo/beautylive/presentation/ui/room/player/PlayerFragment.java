/*
 * Runs the viewer side of a live room: it plays the anchor's live stream or a replay through
 * PLVideoView, or loops an mp4 through ScalableVideoView, and layers gifts, follow, share, ranking
 * and a two-window co-host conference on top. parseArguments must fill mSummary and the replay
 * fields before initViews, which reads them, creates PlayerPresenter and fires the async requests
 * whose answers come back through the PlayerUiInterface callbacks (showGiftList, onPlaybackReady,
 * showUserInfo, getRoomToken). The field playbackUrl is shared by onResume, the error listener and
 * the conference stop paths, which restart playback from it. Joining a conference stops the viewer
 * player, and leaving it restarts the player.
 */
package com.calririo.beautylive.presentation.ui.room.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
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
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.calririo.beautylive.BeautyLiveApplication;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.GetFriendBean;
import com.calririo.beautylive.data.bean.LiveSummary;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.StartConferenceBean;
import com.calririo.beautylive.data.bean.gift.Gift;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.MainActivity;
import com.calririo.beautylive.presentation.ui.main.currency.CurrencyActivity;
import com.calririo.beautylive.presentation.ui.main.me.transaction.RechargeActivity;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.RoomFragment;
import com.calririo.beautylive.presentation.ui.widget.getfriendview.GetFriendLayout;
import com.calririo.beautylive.presentation.ui.widget.giftView.GiftClickListener;
import com.calririo.beautylive.presentation.ui.widget.giftView.GiftLayoutView;
import com.calririo.beautylive.util.L;
import com.calririo.beautylive.util.PopupWindowUtils;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Viewer-side room screen. It implements PlayerUiInterface so that PlayerPresenter can hand back
 * the gift list, the playback URL, user info, the room token and balance updates.
 */
public class PlayerFragment extends RoomFragment implements PlayerUiInterface {
    //是否回放
    private static final String ARG_ANCHOR_ISBACK = "isback";
    //回放地址
    private static final String ARG_ANCHOR_PLAYURL = "backurl";
    /**
     * Bundle key for the LiveSummary parcelable that createArgs writes and parseArguments reads
     * back.
     */
    private static final String ARG_ANCHOR_SUMMARY = "anchor";
    private TextView mGiftContinue;
    public TextView tv_live_begen, tv_live_time;
    public SeekBar seekbar_backplayurl;
    RelativeLayout surfaceFrame;
    /**
     * The URL currently fed to the players. onPlaybackReady sets it, and onResume, the IO-error
     * reconnect, stopConference and startConferenceBad reuse it to restart playback.
     */
    private String streamJsonStrFromServer;
    private TextView mCopyTv;
    private String playbackUrl;
    /**
     * geturldata fills these from the underscore-separated string passed to newInstance: room
     * number, replay start time and replay URL.
     */
    private String backplayurl, roomidmsg, backstarttime;
    private PLVideoView mVideoView;
    private ScalableVideoView mMp4Video;
    private LiveSummary mSummary;
    private PlayerPresenter presenter;
    /**
     * Lets shouldSendHeartRequest answer true on its first call only.
     */
    private boolean hasSendHeartRequest = false;
    private boolean isBackPlay = false;
    private boolean isgetTopContributeUsers;
    //布局控件
    private GiftLayoutView mGiftView;
    private View mGiftLay, mChargeLay;
    private TextView mChargeTv;
    private Button mGiftSentBtn;
    private View mRoomOwner;
    private TextView mchargeinforBtn;
    private RoomShareHelper shareHelper;
    private SimpleDraweeView pause;

    private DecimalFormat decimalFormat;

    /**
     * Stays -1 until the first video-size callback, which is how mOnVideoSizeChangedListener tells
     * the initial size apart from a later change.
     */
    private int oldWidth = -1;
    private int oldHeight = -1;
    private RTCMediaStreamingManager mRTCStreamingManager;
    private StreamingProfile mStreamingProfile;
    /**
     * Starts true and tracks the visible state: onResume clears it and onPause sets it. The
     * conference success callback and the reconnect handler read it.
     */
    private boolean mIsActivityPaused = true;
    /**
     * Read by the reconnect handler. Its branch runs only while this flag is true.
     */
    private boolean mIsPublishStreamStarted = false;
    /**
     * True only between a successful startConference callback and the next stop or reset.
     * startConference checks it so that it does not request a room token while a conference is
     * already running.
     */
    private boolean mIsConferenceStarted = false;
    /**
     * State of the conference button: false means camera capture is off. The button flips it on
     * each press.
     */
    private boolean mIsInReadyState = false;
    private boolean mIsInReadyConference = false;
    private RelativeLayout loadingRoot;
    private SimpleDraweeView loadingBg;
    private SimpleDraweeView loadingB;
    private GLSurfaceView mCameraPreviewFrameView;
    private RTCVideoWindow mRTCVideoWindowA;
    private RTCVideoWindow mRTCVideoWindowB;
    private GetFriendLayout getFriendLayout;
    private AlertDialog alertDialog;
    private String myPushAddress;

    //记得查看isattionuser是不是1，isattionuser=1代表你已经关注了，否则是=0；根据这个来判断当前是否是关注
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Request id given to the request queue and compared again in ViewPagerOnResponse.onSucceed.
     * As an unassigned int field it is 0.
     */
    private int PAGER_JSON;
    /**
     * Number of gifts in the current send. The send pipeline resets it to 1, and the continue
     * button adds one per tap.
     */
    private int giftComboCount;

    /**
     * Writes the replay URL string and the replay flag into the caller's bundle (normally the one
     * from createArgs) and attaches that same bundle as the fragment's arguments.
     */
    public static PlayerFragment newInstance(@NonNull Bundle bundle, String urlmsg, boolean isback) {
        PlayerFragment fragment = new PlayerFragment();
        bundle.putString(ARG_ANCHOR_PLAYURL, urlmsg);
        bundle.putBoolean(ARG_ANCHOR_ISBACK, isback);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArgs(@NonNull LiveSummary summary) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ANCHOR_SUMMARY, summary);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_player;
    }

    /**
     * Builds a GET JSON request carrying the token and the user id and queues it under PAGER_JSON.
     * ViewPagerOnResponse receives the result and forwards the "data" field to handler.
     */
    public void getViewPagerJson(final String user_id, String user_token) {
        Log.i("tmp", "getViewPagerJson: " + "user_id=" + user_id);
        String uri = "https://zhibo.example/OpenAPI/V1/Anchor/getAnchorBean";
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(uri, RequestMethod.GET);
        request.add("token", user_token);
        request.add("user_id", user_id);
        BeautyLiveApplication.getRequestQueue().add(PAGER_JSON, request, ViewPagerOnResponse);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The loading overlay shows the anchor's snapshot with a spinning image until the player
        // reports that the first frame is rendered.
        loadingRoot = $(view, R.id.room_layout_loading_root);
        loadingBg = $(view, R.id.room_layout_loading_bg);
        loadingB = $(view, R.id.room_layout_loading_b);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            loadingB.startAnimation(operatingAnim);
        }
        loadingBg.setImageURI(SourceFactory.wrapPathToUri(mSummary.getSnap()));
        loadingB.setImageURI(SourceFactory.wrapPathToUri(mSummary.getSnap()));
        seekbar_backplayurl = $(view, R.id.play_seekbar);
        tv_live_time = (TextView) view.findViewById(R.id.tv_live_time);
        tv_live_begen = (TextView) view.findViewById(R.id.tv_live_begin);
        pause = (SimpleDraweeView) view.findViewById(R.id.pause);
        // Pause button, shown for replays. It re-attaches the buffering listener, resumes the
        // PLVideoView, and hides itself until the next tap on the room pauses playback again.
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingB.setVisibility(View.VISIBLE);
                mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                mVideoView.start();
                pause.setVisibility(View.INVISIBLE);
            }
        });
        timingLogger.reset("timing", "PlayerFragment#initViews");
        // The presenter is created here. Every presenter call below, and every UI callback it
        // triggers, depends on initViews having run.
        presenter = new PlayerPresenter(this);

        shareHelper = new RoomShareHelper($(view, R.id.room_ll_share),
                mSummary.getCurroomnum(),
                mSummary.getNickname(),
                mSummary.getAvatar());
        decimalFormat = new DecimalFormat("#");
        //关注逻辑的处理
        if (toptabstart != null) {
            toptabstart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses follow or unfollow by comparing the button text with the two string
                    // resources. The outcome comes back through getStartCode or
                    // getRemoveStartCode.
                    if (toptabstart.getText().equals(getResources().getString(R.string.room_top_tab_start))) {
                        presenter.starUser(LocalDataManager.getInstance().getLoginInfo().getToken(), mSummary.getId(), mSummary.getCurroomnum());
                    } else if (toptabstart.getText().equals(getResources().getString(R.string.room_top_tab_unstart))) {
                        presenter.unStarUser(LocalDataManager.getInstance().getLoginInfo().getToken(), mSummary.getId(), mSummary.getCurroomnum());

                    }
                }
            });
        }
        SimpleDraweeView draweeAnchor = $(view, R.id.img_user_avatar);
        draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(mSummary.getAvatar()));
        tvOnlineCount.setText("纽扣号：" + mAnchorId);
        // An attention value of 1 means the viewer already follows this anchor, so the follow
        // button starts hidden.
        if (mSummary.getIs_attention() == 1) {
            toptabstart.setVisibility(View.GONE);
        }
        //主播头像点击监听
        getViewPagerJson(mSummary.getId(), LocalDataManager.getInstance().getLoginInfo().getToken());
        mRoomOwner = $(view, R.id.room_owner);
        // throttleFirst(50 ms) passes the first tap and drops further taps inside the next 50 ms.
        // The handler builds a UserInfo from the summary, with the level fixed to "1", for the
        // profile dialog.
        RxView.clicks(mRoomOwner)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setId(mSummary.getId());
                        userInfo.setNickname(mSummary.getNickname());
                        userInfo.setAvatar(mSummary.getAvatar());
                        userInfo.setLevel("1");
                        userInfo.setSnap(mSummary.getSnap());
                        userInfo.setCity(mSummary.getCity());
                        showUserInfoDialog(userInfo);
                    }
                });

        //分享
        RxView.clicks($(view, R.id.room_imgbtn_share))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareHelper.showShareLayout(getActivity());
                    }
                });

        //礼物
        RxView.clicks($(view, R.id.room_imgbtn_gift))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Swaps the operation bar and public chat for the gift panel.
                        // onRootClickAction and the send paths swap them back.
                        llOperationBar.setVisibility(View.GONE);
                        mGiftLay.setVisibility(View.VISIBLE);
                        showAnimIn(mGiftLay);
                        recyclerPublicChat.setVisibility(View.GONE);

                    }
                });

        //连麦
        RxView.clicks($(view, R.id.room_imgbtn_conference))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The first press shows the camera preview and starts capture. The
                        // library's READY conference state, handled in
                        // mRTCStreamingStateChangedListener, then calls startConference to ask for
                        // a room token. The second press stops capture and the conference and
                        // resets both flags, without the playback restart that stopConference
                        // performs.
                        if (!mIsInReadyState) {
                            Log.i("mrl", "开启采集");
                            mCameraPreviewFrameView.setVisibility(View.VISIBLE);
                            mRTCStreamingManager.startCapture();
                            mIsInReadyState = true;
                        } else {
                            Log.i("mrl", "关闭采集");
                            mRTCStreamingManager.stopCapture();
                            mRTCStreamingManager.stopConference();
                            mIsConferenceStarted = false;
                            mIsInReadyState = false;
                            mCameraPreviewFrameView.setVisibility(View.GONE);
                        }
                    }
                });

        //a与b关闭；
        RxView.clicks($(view, R.id.RemoteWindowA_Close))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Closing remote window A or B goes through a confirmation dialog before
                        // anything is torn down.
                        showBackConferenceDialogA();
                    }
                });
        RxView.clicks($(view, R.id.RemoteWindowB_Close))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showBackConferenceDialogB();
                    }
                });
        //群组
        ImageButton iv_group = $(view, R.id.iv_group);
        iv_group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(MainActivity.createIntent2Group());
            }
        });

        ImageButton iv_praise = $(view, R.id.iv_praise);
        iv_praise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A heart is added only when the websocket room id differs from the user's own
                // current room number.
                if (!getWsRoomId().equals(LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum())) {
                    mHeartAnim.addLove(heartColorArray[defaultColorIndex]);
                }

            }
        });

        mGiftView = $(view, R.id.gift);
        mChargeLay = $(view, R.id.layout_gift_btn_charge);
        mChargeTv = (TextView) $(view, R.id.layout_gift_charge_tv);
        mchargeinforBtn = (TextView) $(view, R.id.room_gift_chargeinfor_balance);
        mGiftSentBtn = (Button) $(view, R.id.layout_gift_btn_send);
        mGiftContinue = (TextView) $(view, R.id.layout_gift_btn_continue);
        mGiftLay = $(view, R.id.layout_gift);
        mGiftLay.setVisibility(View.GONE);
        double balance = LocalDataManager.getInstance()
                .getLoginInfo()
                .getTotalBalance();
        // The pattern "#" prints the balance with no decimals, so a balance of 12.6 is shown as
        // "13".
        mChargeTv.setText(decimalFormat.format(balance));
        // Three async requests start here. Their answers arrive later in showGiftList,
        // onPlaybackReady and onMyPushReady.
        presenter.loadGiftList();
        timingLogger.addSplit("this.initView");


        presenter.loadPlaybackUrl(mSummary.getCurroomnum());
        presenter.generatePushStreaming();
        //连麦部分
        initCapStreaming(view);

        surfaceFrame = (RelativeLayout) $(view, R.id.room_player_frame);
        mVideoView = (PLVideoView) surfaceFrame.findViewById(R.id.PLVideoView);
        mMp4Video = $(surfaceFrame, R.id.video_view);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The PLVideoView fills the width, and its height comes from getSurfaceViewHeight.
        lp.height = getSurfaceViewHeight();
        mVideoView.setLayoutParams(lp);

        // Uses a wider 200 ms throttle. It hides the gift panel before opening the recharge
        // screen.
        RxView.clicks(mChargeLay)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        mGiftLay.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        startActivity(intent);
                    }
                });
        timingLogger.addSplit("init url");
        timingLogger.addSplit("startPlay");
        timingLogger.dumpToLog();

        // The ranking entry may be missing from the layout, so it is wired only when present.
        if (mRankLay != null) {
            RxView.clicks(mRankLay)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showRank();
                        }
                    });
        }

        //全屏点击逻辑处理
        RxView.clicks($(view, R.id.play_click_view))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onRootClickAction();
                    }
                });
    }

    private void initVideoView() {
        AVOptions options = new AVOptions();
        if (isLiveStreaming(playbackUrl)) {
            options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10000);
            options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        }
        options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
        options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);
        mVideoView.setAVOptions(options);
        // Paved (fill) is the initial ratio. mOnVideoSizeChangedListener switches it once the real
        // frame size is known.
        mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);

        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

    }

    private void showRank() {
        if (mSummary != null)
            startActivity(CurrencyActivity.createIntent(getActivity(), mSummary.getId()));
    }

    /**
     * Called by the presenter with the loaded gifts. The send button is enabled only while a gift
     * is selected. Each tap is mapped to the selected gift, and the filter drops null selections
     * and gifts the balance can't cover, which opens the recharge popup instead.
     */
    @Override
    public void showGiftList(List<Gift> giftList) {
        //礼物也细
        mGiftView.setGiftDatas(giftList);
        mGiftView.setGiftSelectChangeListener(new GiftClickListener() {
            @Override
            public void onEmotionSelected(boolean isSelect) {
                mGiftSentBtn.setEnabled(isSelect);
            }
        });
        //礼物的发送
        RxView.clicks(mGiftSentBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .map(new Func1<Void, Gift>() {
                    @Override
                    public Gift call(Void v) {
                        return mGiftView.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) {
                            return false;
                        }
                        double curBalance = LocalDataManager.getInstance()
                                .getLoginInfo()
                                .getTotalBalance();
                        // For example, a balance of 20 and a price of 30 stops the send here and
                        // offers recharge. No balance change happens.
                        if (curBalance < gift.getPrice()) {
                            PopupWindowUtils.showRechargePopupWindow(getActivity(), mGiftSentBtn, new PopupWindowUtils.CallBack() {
                                @Override
                                public void onSelect(String content) {
                                    RechargeActivity.start(getActivity());
                                }
                            });
                            return false;
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        // The count is reset to 1 just before the subscriber runs. Because the
                        // filter already guaranteed balance >= price, canSend is at least 1 for a
                        // non-zero price, so finalCount comes out as 1.
                        giftComboCount = 1;
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift selectedGift) {
                        mGiftSentBtn.setVisibility(View.INVISIBLE);
                        mGiftContinue.setVisibility(View.VISIBLE);
                        // isred selects the path: "1" goes to sendHongBaoGift, a numeric value
                        // above 1 goes to sendGift and closes the panel, and anything else goes to
                        // sendGift with the panel left open. Any value other than "1" is parsed as
                        // an integer and must be numeric text.
                        if (selectedGift.getIsred().equals("1")) {
                            //发送的是入门级红包
                            mGiftContinue.setVisibility(View.INVISIBLE);
                            LoginInfo info = LocalDataManager.getInstance()
                                    .getLoginInfo();
                            double curBalance = info.getTotalBalance();
                            int canSend;
                            // A price of 0 makes canSend Integer.MAX_VALUE, so finalCount equals
                            // giftComboCount and the balance stays the same.
                            if (selectedGift.getPrice() != 0) {
                                canSend = (int) (curBalance / selectedGift.getPrice());
                            } else {
                                canSend = Integer.MAX_VALUE;
                            }
                            int finalCount;
                            if (giftComboCount > canSend) {
                                finalCount = canSend;
                            } else {
                                finalCount = giftComboCount;
                            }
                            // Worked example: balance 100, price 30. canSend = 3, finalCount =
                            // min(1, 3) = 1, and the new balance of 70 is saved and shown before
                            // the presenter request has any outcome.
                            curBalance = curBalance - selectedGift.getPrice() * finalCount;
                            info.setTotalBalance(curBalance);
                            LocalDataManager.getInstance().saveLoginInfo(info);
                            mChargeTv.setText(decimalFormat.format(curBalance));
                            presenter.sendHongBaoGift(LocalDataManager.getInstance().getLoginInfo().getToken(), mSummary.getId(), selectedGift.getId());
                            mGiftSentBtn.setVisibility(View.VISIBLE);
                            shareHelper.hideShareLayout();
                            llOperationBar.setVisibility(View.VISIBLE);
                            mGiftLay.setVisibility(View.INVISIBLE);
                            recyclerPublicChat.setVisibility(View.VISIBLE);
                        } else if (Integer.parseInt(selectedGift.getIsred()) > 1) {//红包
                            //发送的是高级红包飞字弹幕
                            mGiftContinue.setVisibility(View.INVISIBLE);
                            LoginInfo info = LocalDataManager.getInstance()
                                    .getLoginInfo();
                            double curBalance = info.getTotalBalance();
                            int canSend;
                            if (selectedGift.getPrice() != 0) {
                                canSend = (int) (curBalance / selectedGift.getPrice());
                            } else {
                                canSend = Integer.MAX_VALUE;
                            }
                            int finalCount;
                            if (giftComboCount > canSend) {
                                finalCount = canSend;
                            } else {
                                finalCount = giftComboCount;
                            }
                            curBalance = curBalance - selectedGift.getPrice() * finalCount;
                            info.setTotalBalance(curBalance);
                            LocalDataManager.getInstance().saveLoginInfo(info);
                            mChargeTv.setText(decimalFormat.format(curBalance));
                            // goodsId comes from the base room class and is sent as a string.
                            presenter.sendGift(mSummary.getId(), selectedGift.getId(), finalCount, goodsId + "");
                            mGiftSentBtn.setVisibility(View.VISIBLE);
                            shareHelper.hideShareLayout();
                            llOperationBar.setVisibility(View.VISIBLE);
                            mGiftLay.setVisibility(View.INVISIBLE);
                            recyclerPublicChat.setVisibility(View.VISIBLE);
                        } else {
                            //正常发送的礼物
                            mGiftContinue.setVisibility(View.INVISIBLE);
                            LoginInfo info = LocalDataManager.getInstance()
                                    .getLoginInfo();
                            double curBalance = info.getTotalBalance();
                            int canSend;
                            if (selectedGift.getPrice() != 0) {
                                canSend = (int) (curBalance / selectedGift.getPrice());
                            } else {
                                canSend = Integer.MAX_VALUE;
                            }
                            int finalCount;
                            if (giftComboCount > canSend) {
                                finalCount = canSend;
                            } else {
                                finalCount = giftComboCount;
                            }
                            curBalance = curBalance - selectedGift.getPrice() * finalCount;
                            info.setTotalBalance(curBalance);
                            LocalDataManager.getInstance().saveLoginInfo(info);
                            mChargeTv.setText(decimalFormat.format(curBalance));
                            presenter.sendGift(mSummary.getId(), selectedGift.getId(), finalCount, goodsId + "");
                            mGiftSentBtn.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Each tap on continue raises the combo count. The next send resets it to 1.
        RxView.clicks(mGiftContinue)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        giftComboCount += 1;
                    }
                });
    }

    /**
     * Routes the URL: an mp4 goes to the looping ScalableVideoView. Otherwise, a replay with a
     * parsed backplayurl uses that URL, shows the seek bar and time labels, and waits for the
     * pause button to start. A live stream shows the loading spinner and starts at once.
     */
    @Override
    public void onPlaybackReady(String playbackUrl) {
        this.playbackUrl = playbackUrl;
        if (ismp4(playbackUrl)) { //mp4视频
            mVideoView.setVisibility(View.GONE);
            initMp4Video(playbackUrl);
        } else {
            //原生视频
            if (backplayurl != null && isBackPlay) {
                this.playbackUrl = backplayurl;
                seekbar_backplayurl.setVisibility(View.VISIBLE);
                tv_live_time.setVisibility(View.VISIBLE);
                tv_live_begen.setVisibility(View.VISIBLE);
                //为了能及时在第一秒播放的时候能够显示时间，在此处发送一条及时的消息
                handler_backplay.sendEmptyMessage(0);
                mVideoView.stopPlayback();
            } else {
                loadingB.setVisibility(View.VISIBLE);
            }
            mMp4Video.setVisibility(View.GONE);
            initVideoView();
            mVideoView.setVideoPath(this.playbackUrl);
            // Checks the parameter rather than the field, and starts playback only for live
            // viewing. Replays stay stopped until the pause button is pressed.
            if (playbackUrl != null && (!isBackPlay)) {
                mVideoView.start();
            }
            seekbar_backplayurl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                //拖动中
                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    int vPlayState = seekbar_backplayurl.getProgress();
                    seekbar_backplayurl.setProgress(vPlayState);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                    // Stops the once-a-second tick while the user drags, so the handler can't
                    // overwrite the thumb position.
                    handler_backplay.removeMessages(0);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    long totalDuration = mVideoView.getDuration();
                    long seekBarProgress = seekbar_backplayurl.getProgress();
                    // Progress is a percentage of the duration. For example, progress 25 with a
                    // duration of 3,600,000 ms seeks to 900,000 ms. Ticking then resumes.
                    long seekToPostion = seekBarProgress * totalDuration / 100;
                    mVideoView.seekTo(seekToPostion);
                    handler_backplay.sendEmptyMessage(0);
                }
            });

        }

    }

    @Override
    public void getStartCode(int code) {
        // A code of 0 means the follow succeeded, so the follow button is hidden.
        if (code == 0) {
            toastShort(getString(R.string.follow_user_compelet));
            toptabstart.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRemoveStartCode(int code) {
        // A code of 0 only shows a toast. The follow button becomes visible again on the next
        // showUserInfo.
        if (code == 0) {
            toastShort(getString(R.string.unfollow_user_compelet));

        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A broadcasting value of "n" on a live view marks the room offline. Setting isloginout
        // makes a later IO error show the no-live message instead of reconnecting, and the offline
        // banner replaces the loading overlay.
        if (userInfo.getBroadcasting().equals("n") && (!isBackPlay)) {
            isgetTopContributeUsers = true;
            isloginout = true;
            loadingRoot.setVisibility(View.GONE);
            startOfflineDetailBanner();
            mVideoView.stopPlayback();
        } else {
            loadingRoot.setVisibility(View.VISIBLE);
            stopOfflineDetailBanner();
        }
        if (isBackPlay) {
            pause.setVisibility(View.VISIBLE);
            recyclerPublicChat.setVisibility(View.INVISIBLE);
            llOperationBar.setVisibility(View.INVISIBLE);
        } else {
            recyclerPublicChat.setVisibility(View.VISIBLE);
            llOperationBar.setVisibility(View.VISIBLE);
        }

        // The follow button shows only when the attention value is not 1 and the anchor is not the
        // logged-in user.
        if (UserInfo.getIsAttention() != 1 && !mSummary.getId().equals(LocalDataManager.getInstance().getLoginInfo().getUserId())) {
            toptabstart.setVisibility(View.VISIBLE);
        } else {
            toptabstart.setVisibility(View.GONE);
        }
        tvGold.setText(decimalFormat.format(userInfo.getBeanorignal()));
    }

    @Override
    public void showFriendList(List<GetFriendBean> friendBeanList) {
        getFriendLayout.setFriendList(friendBeanList);
    }

    //自己推流的地址实现
    @Override
    public void onMyPushReady(String address) {
        myPushAddress = address;
    }

    @Override
    protected void onRootClickAction() {
        super.onRootClickAction();
        shareHelper.hideShareLayout();
        // In replay mode a room tap hides chat and controls and pauses the video, showing the
        // pause button so the viewer can resume.
        if (isBackPlay) {
            recyclerPublicChat.setVisibility(View.INVISIBLE);
            llOperationBar.setVisibility(View.INVISIBLE);
        } else {
            recyclerPublicChat.setVisibility(View.VISIBLE);
            llOperationBar.setVisibility(View.VISIBLE);
        }
        if (isBackPlay && playbackUrl != null) {
            mVideoView.pause();
            pause.setVisibility(View.VISIBLE);
        }
        //下面的工具隐藏
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        llSys.setVisibility(View.GONE);
        mGiftLay.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        //连麦中
        if (mRTCStreamingManager != null && mRTCStreamingManager.isConferenceStarted()) {
            mRTCStreamingManager.startCapture();
        }
        // Reloads anchor info on every resume. Its answer, showUserInfo, refreshes the offline
        // state and the follow button.
        if (mSummary != null)
            presenter.loadUserInfo(mSummary.getId());
        //来一下点的恢复
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }

        mChargeTv.setText(decimalFormat.format(LocalDataManager.getInstance().getLoginInfo().getTotalBalance()));
        // onPause stopped PLVideoView playback, so non-mp4 playback is restarted here from the
        // stored URL. The mp4 view is left to keep looping.
        if (!TextUtils.isEmpty(playbackUrl) && !ismp4(playbackUrl)) {
            mVideoView.setVideoPath(playbackUrl);
            mVideoView.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDanmakuView != null) {
            // 不可逆的释放弹幕控件资源
            mDanmakuView.release();
            mDanmakuView = null;
        }
        // The mp4 player is released only when the current URL is an mp4. Nulling it makes the
        // matching step in onDestroyView skip.
        if (mMp4Video != null) {
            if (ismp4(playbackUrl)) {
                mMp4Video.stop();
                mMp4Video.release();
                mMp4Video = null;
            }
        }
    }

    @Override
    public void onPause() {
        // The paused flag is set first, so a conference-start callback that arrives during the
        // pause stops the conference again.
        mIsActivityPaused = true;
        //连麦中停止
        stopConference();
        if (mRTCStreamingManager != null) {
            mRTCStreamingManager.stopCapture();
        }

        //来一下点的暂停
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.clear();
        }
        // Only the PLVideoView is stopped here. onResume restarts it from playbackUrl.
        if (!(ismp4(playbackUrl))) {
            mVideoView.stopPlayback();
        }
        mGiftLay.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The replay tick is removed first so that no pending message touches the player while the
        // view is torn down.
        handler_backplay.removeMessages(0);
        // isInvitationStatus is true only between a successful conference start and its stop.
        // While it is set, sendComferenDeputyMsg is called with 0 before teardown.
        if (isInvitationStatus) {
            sendComferenDeputyMsg(mUserPrvMsg, 0);
        }
        // Resets the conference flags and capture whether or not a conference is running, and
        // restarts non-mp4 playback before the teardown below stops it.
        startConferenceBad();
        if (mMp4Video != null) {
            if (ismp4(playbackUrl)) {
                mMp4Video.stop();
                mMp4Video.release();
                mMp4Video = null;
            }
        }
        if (mRTCStreamingManager != null) {
            mRTCStreamingManager.destroy();
        }
        // Pairs with the RTCMediaStreamingManager.init call in initCapStreaming.
        RTCMediaStreamingManager.deinit();
        super.onDestroyView();
        timingLogger.reset("timing", "PlayerFragment#onDestroyView");
        mVideoView.stopPlayback();
        shareHelper.unsubscribeAll();
        presenter.unsubscribeTasks();
        L.i(LOG_TAG, "Run into activity destroy++");
        timingLogger.addSplit("unSubscribe tasks");
        timingLogger.addSplit("close native player");
        timingLogger.dumpToLog();
        mGiftContinue = null;
    }

    @Override
    protected int getRoomType() {
        return 1;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        //解析出要处理的数据是否是回放数据，要不要登陆直播间
        isBackPlay = bundle.getBoolean(ARG_ANCHOR_ISBACK);
        roomidmsg = bundle.getString(ARG_ANCHOR_PLAYURL);
        geturldata(roomidmsg);
        mSummary = bundle.getParcelable(ARG_ANCHOR_SUMMARY);
        if (mSummary == null) {
            L.e(LOG_TAG, "Argument is null!");
            toastShort(R.string.msg_argument_error);
        }
        String selfUid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // A non-replay room owned by the logged-in user can't be watched from this screen, so the
        // room activity is closed.
        if (selfUid.equals(mSummary.getId()) && (!isBackPlay)) {
            toastShort(getString(R.string.player_live_cannotme));
            ((RoomActivity) getActivity()).finishRoomActivity();
        }
    }

    public void geturldata(String roomidmsg) {
        String[] list = roomidmsg.split("_");
        if (list.length >= 3) {
            this.roomidmsg = list[0];
            backstarttime = list[1];
            backplayurl = list[2];
        }
    }

    @Override
    protected String getWsRoomId() {
        // Replays get their own socket room by appending the start time: room "1001" with start
        // "1500" gives "10011500".
        return isBackPlay
                ? mSummary.getCurroomnum() + backstarttime
                : mSummary.getCurroomnum();
    }

    @Override
    protected boolean shouldSendHeartRequest() {
        // Returns true on the first call and false on every later call for the life of this
        // fragment.
        boolean shouldSend = true;
        if (!hasSendHeartRequest) {
            hasSendHeartRequest = true;
        } else {
            shouldSend = false;
        }
        return shouldSend;
    }

    /**
     * Persists the server-sent balance and shows it with the "#" format.
     */
    @Override
    protected void updateBalance(double coinbalance) {
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        info.setTotalBalance(coinbalance);
        LocalDataManager.getInstance().saveLoginInfo(info);
        mChargeTv.setText(decimalFormat.format(coinbalance));
    }

    /**
     * No-argument variant: shows the camera preview and starts capture. The READY state then
     * triggers startConference.
     */
    @Override
    protected void roomStartConference() {
        Log.i("mrl", "观众开启连麦也就是无论接受还是发起的邀请");
        mCameraPreviewFrameView.setVisibility(View.VISIBLE);
        mRTCStreamingManager.startCapture();
    }

    /**
     * Serialises the invitation answer (type, message, agree flag) to JSON with Gson and sends it
     * to the given user through the presenter.
     */
    @Override
    protected void roomStartConference(String type, String mUserPrvMsg, String Userid, int isAgree) {
        StartConferenceBean bean = new StartConferenceBean();
        bean.setConference_invitation_return(isAgree);
        bean.setConference_type(type);
        bean.setConference_invitation(mUserPrvMsg);
        Gson mGson = new Gson();
        String mNoticeMsg = mGson.toJson(bean);
        presenter.sendConferenceMsg(Userid, mNoticeMsg);
    }

    @Override
    protected void roomCloseConference() {
        // Stopping for the whole conference, for window A or for window B all go through
        // stopConference.
        stopConference();
    }

    //代表主播关闭了a的连麦
    @Override
    protected void roomCloseA() {
        stopConference();
    }

    @Override
    protected void roomCloseB() {
        stopConference();
    }

    @Override
    protected void setMute(boolean mute) {
        mRTCStreamingManager.mute(mute);
    }

    @Override
    protected void sendDanmu(String textt, String mUserPrvMsg) {
        presenter.sendFlyDanMuMsg(textt, mUserPrvMsg);
    }

    @Override
    protected void stopPublishLive() {
    }

    private boolean isLiveStreaming(String url) {
        return (url != null && url.startsWith("rtmp://"))
                || (url != null && url.startsWith("http://") && url.endsWith(".m3u8"))
                || (url != null && url.startsWith("http://") && url.endsWith(".flv"));
    }

    /**
     * Compares the text after the last dot, case-sensitively: "a/b.mp4" gives true, "a/b.MP4"
     * gives false, and null gives false. With no dot, lastIndexOf returns -1, so the whole string
     * is compared.
     */
    public boolean ismp4(String url) {
        return ((url != null && url.substring(url.lastIndexOf(".") + 1).equals("mp4")) ? true : false);
    }

    /**
     * Sets up looping, full-stretch playback that starts once async prepare completes. An
     * IOException from setDataSource is caught with no action, which leaves the view idle.
     */
    private void initMp4Video(String url) {
        try {
            mMp4Video.setDataSource(url);
            mMp4Video.setVolume(100, 100);
            mMp4Video.setScalableType(ScalableType.FIT_XY);
            mMp4Video.setLooping(true);
            mMp4Video.prepareAsync(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(final MediaPlayer mp) {
                    mp.start();

                }
            });
            mMp4Video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            mMp4Video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }

            });

            mMp4Video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {

                    switch (what) {
                        default:
                            break;

                    }
                    return false;
                }
            });

        } catch (IOException e) {
        }
    }

    /**
     * Buffering start and end toggle the loading dialog. The first rendered frame removes the
     * loading overlay from mRoot for good, and later callbacks only hide a view that is already
     * detached.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            L.d(LOG_TAG, "onInfo: " + what + ", " + extra);
            switch (what) {

                case PLMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    //堵塞开始
                    showLoadingDialog();
                    Log.i("开始播放了", "开始缓存时执行这里");
                    break;
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    //堵塞结束
                    dismissLoadingDialog();
                    Log.i("开始播放了", "结束缓存时执行这里");
                    break;
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    //恢复播放
                    loadingRoot.setVisibility(View.GONE);
                    loadingRoot.removeAllViews();
                    mRoot.removeView(loadingRoot);
                    Log.i("开始播放了", "播放时执行这里");
                    break;


                default:
            }
            return false;
        }
    };
    /**
     * Errors with a known code only show a toast. For IO errors, an offline room shows the no-live
     * message, a lost network shows a network toast, and otherwise playback restarts from
     * playbackUrl. Returning true signals that the error has been handled.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            Log.e(LOG_TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case PLMediaPlayer.ERROR_CODE_INVALID_URI:
                    toastShort("Invalid URL !");
                    break;
                case PLMediaPlayer.ERROR_CODE_404_NOT_FOUND:
                    toastShort("404 resource not found !");
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_REFUSED:
                    toastShort("Connection refused !");
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_TIMEOUT:
                    toastShort("Connection timeout !");
                    break;
                case PLMediaPlayer.ERROR_CODE_EMPTY_PLAYLIST:
                    toastShort("Empty playlist !");
                    break;
                case PLMediaPlayer.ERROR_CODE_STREAM_DISCONNECTED:
                    toastShort("Stream disconnected !");
                    break;
                case PLMediaPlayer.ERROR_CODE_IO_ERROR:
                    if (isloginout) {
                        toastShort(getString(R.string.player_live_nolive));
                        return false;
                    } else {
                        if (!isNetworkConnected(getActivity())) {
                            toastShort(getString(R.string.publish_live_errornetwork));
                            return false;
                        }
                        if (mVideoView != null && playbackUrl != null) {
                            // 手动重连
                            mVideoView.setVideoPath(playbackUrl);
                            mVideoView.start();
                            return true;
                        } else {
                            toastShort(getString(R.string.publish_live_errornetwork));
                            return false;
                        }
                    }
                // Unknown and unlisted codes use the same reconnect rule as IO errors, except that
                // the offline check is skipped.
                case PLMediaPlayer.MEDIA_ERROR_UNKNOWN:
                default:
                    if (!isNetworkConnected(getActivity())) {
                        toastShort(getString(R.string.publish_live_errornetwork));
                        return false;
                    }
                    if (mVideoView != null && playbackUrl != null) {
                        // 手动重连
                        mVideoView.setVideoPath(playbackUrl);
                        mVideoView.start();
                        return true;
                    } else {
                        toastShort(getString(R.string.publish_live_errornetwork));
                    }
                    break;
            }
            return true;
        }
    };
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            // Only replays show the room-end dialog when playback completes. Live completion is
            // ignored.
            if (isBackPlay) {
                ((RoomActivity) getActivity()).showRoomEndInfoDialog();
            }
        }
    };
    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mp, int precent) {
            L.d(LOG_TAG, "onBufferingUpdate: " + precent);
        }
    };
    private PLMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer mp) {
            L.d(LOG_TAG, "onSeekComplete !");
        }
    };
    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // The first size fixes the ratio: landscape (width > height) fits inside the parent,
            // and portrait fills it.
            if (oldWidth == -1 && oldHeight == -1) {
                if (width > height)
                    mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_FIT_PARENT);
                else
                    mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);

                oldWidth = width;
                oldHeight = height;
            }
            // A later change applies only when both dimensions differ. 1280x720 to 720x1280
            // switches to paved, while 1280x720 to 1280x960 is ignored.
            if (oldWidth != width && oldHeight != height) {

                if (width > height)
                    mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_FIT_PARENT);
                else
                    mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
                oldHeight = height;
                oldWidth = width;
            }
        }
    };

    private OnResponseListener<JSONObject> ViewPagerOnResponse = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only the PAGER_JSON request is handled. Its "data" string is wrapped in a Bundle
            // under "douzi" and posted as message 1. A JSONException skips the post.
            if (what == PAGER_JSON) {
                JSONObject mInfoJson = response.get();
                try {
                    Message msg = new Message();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("douzi", mInfoJson.getString("data"));
                    msg.what = 1;
                    msg.setData(mBundle);
                    handler.sendMessage(msg);
                    Log.i("tmp", "ViewPagerOnResponse onSucceed: " + response.get().getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Headers headers = response.getHeaders();
                headers.getResponseCode();
                response.getNetworkMillis();
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure and posts message 2.
            handler.sendEmptyMessage(2);
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages 1 and 2 are received but produce no action.
            if (msg.what == 1) {

            } else if (msg.what == 2) {

            }
        }
    };

    /**
     * 初始化检查网络是否连接
     */
    public boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false. Otherwise the result is
        // NetworkInfo.isAvailable.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    //回放进度条的监听的
    private final Handler handler_backplay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long position = mVideoView.getCurrentPosition();
            long duration = mVideoView.getDuration();
            // Worked example: position 3,725,000 ms and duration 7,200,000 ms. The percent is 51
            // (integer division), and the labels read "01:02:05" and "02:00:00".
            int percent = (int) (100 * position / duration);
            int starthours = (int) position / (3600 * 1000);
            int startminutes = (int) (position - starthours * 3600 * 1000) / (60 * 1000);
            int startsecond = (int) (position - starthours * 3600 * 1000 - startminutes * 60 * 1000) / 1000;
            String strhours = String.valueOf(starthours);
            String strminutes = String.valueOf(startminutes);
            String strsecond = String.valueOf(startsecond);
            if (starthours < 10) {
                // Adding the int 0 to a String concatenates, so "1" becomes "01".
                strhours = 0 + strhours;
            }
            if (startminutes < 10) {
                strminutes = 0 + strminutes;
            }
            if (startsecond < 10) {
                strsecond = 0 + strsecond;
            }
            int endhours = (int) duration / (3600 * 1000);
            int endminutes = (int) (duration - endhours * 3600 * 1000) / (60 * 1000);
            int endsecond = (int) (duration - endhours * 3600 * 1000 - endminutes * 60 * 1000) / 1000;
            String endhoursstr = String.valueOf(endhours);
            String endminustr = String.valueOf(endminutes);
            String endseconstr = String.valueOf(endsecond);
            if (endhours < 10) {
                endhoursstr = 0 + endhoursstr;
            }
            if (endminutes < 10) {
                endminustr = 0 + endminustr;
            }
            if (endsecond < 10) {
                endseconstr = 0 + endseconstr;
            }
            seekbar_backplayurl.setProgress(percent);
            tv_live_time.setText(endhoursstr + ":" + endminustr + ":" + endseconstr);
            tv_live_begen.setText(strhours + ":" + strminutes + ":" + strsecond);
            // Re-posts itself every 1000 ms until removeMessages(0) runs in onStartTrackingTouch
            // or onDestroyView.
            handler_backplay.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * 定义当前连麦的状态，这个比较简单,观众的连麦状态
     */
    private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
        @Override
        public void onConferenceStateChanged(RTCConferenceState conferenceState, int extra) {
            // READY marks the conference as ready and requests a room token through
            // startConference. Removal by the host stops the conference. All other states are only
            // logged.
            switch (conferenceState) {
                case READY:
                    Log.i("mrl", getString(R.string.ready_conference));
                    mIsInReadyConference = true;
                    startConference();
                    break;
                case CONNECT_FAIL:
                    Log.i("mrl", getString(R.string.failed_to_connect_rtc_server));

                    break;
                case VIDEO_PUBLISH_FAILED:
                case AUDIO_PUBLISH_FAILED:
                    Log.i("mrl", getString(R.string.failed_to_publish_av_to_rtc) + extra);
                    break;
                case VIDEO_PUBLISH_SUCCESS:
                    Log.i("mrl", getString(R.string.success_publish_video_to_rtc));
                    break;
                case AUDIO_PUBLISH_SUCCESS:
                    Log.i("mrl", getString(R.string.success_publish_audio_to_rtc));
                    break;
                case USER_JOINED_AGAIN:
                    Log.i("mrl", getString(R.string.user_join_other_where));
                    break;
                case USER_KICKOUT_BY_HOST:
                    Log.i("mrl", getString(R.string.user_kickout_by_host));
                    stopConference();
                    break;
                case OPEN_CAMERA_FAIL:
                    Log.i("mrl", getString(R.string.failed_open_camera));
                    break;
                case AUDIO_RECORDING_FAIL:
                    Log.i("mrl", getString(R.string.failed_open_microphone));
                    break;
                default:
                    break;
            }
        }
    };
    private RTCRemoteWindowEventListener mRTCRemoteWindowEventListener = new RTCRemoteWindowEventListener() {
        @Override
        public void onRemoteWindowAttached(RTCVideoWindow remoteVideoWindow, String remoteUserId) {

        }

        @Override
        public void onRemoteWindowDetached(RTCVideoWindow remoteVideoWindow, String remoteUserId) {

        }
    };
    private RTCUserEventListener mRTCUserEventListener = new RTCUserEventListener() {
        @Override
        public void onUserJoinConference(String s) {

        }

        @Override
        public void onUserLeaveConference(String s) {

        }
    };

    /**
     * 连麦采集部分的初始化
     */
    private void initCapStreaming(View view) {
        // Must run before the manager is constructed. onDestroyView calls deinit to match it.
        RTCMediaStreamingManager.init(getActivity());//连麦框架必须的初始化
        AspectFrameLayout afl = $(view, R.id.cameraPreview_afl);  //图像比例调节
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);

        mCameraPreviewFrameView = $(view, R.id.cameraPreview_surfaceView);
        //设置GL界面透明
        mCameraPreviewFrameView.setZOrderMediaOverlay(true);
        mCameraPreviewFrameView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        //相机预览设置
        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        // Front camera, continuous focus, a 16:9 medium preview and the built-in beauty filter.
        cameraStreamingSetting.setCameraFacingId(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)
                .setContinuousFocusModeEnabled(true).setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode(CameraStreamingSetting.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.6f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        mRTCStreamingManager = new RTCMediaStreamingManager(getActivity(), afl, mCameraPreviewFrameView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mRTCStreamingManager.setConferenceStateListener(mRTCStreamingStateChangedListener);
        mRTCStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);
        mRTCStreamingManager.setUserEventListener(mRTCUserEventListener);
        mRTCStreamingManager.setDebugLoggingEnabled(false);
        // Conference encoding: 4:3 ratio, level 0, 300 to 800 kbps, 20 fps, with the hardware
        // codec disabled.
        RTCConferenceOptions options = new RTCConferenceOptions();
        options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_4_3);
        options.setVideoEncodingSizeLevel(0);
        options.setVideoBitrateRange(300 * 1000, 800 * 1000);
        options.setVideoEncodingFps(20);
        options.setHWCodecEnabled(false);
        mRTCStreamingManager.setConferenceOptions(options);
        RTCVideoWindow windowa = new RTCVideoWindow(view.findViewById(R.id.RemoteWindowA), (GLSurfaceView) view.findViewById(R.id.RemoteGLSurfaceViewA));
        RTCVideoWindow windowb = new RTCVideoWindow(view.findViewById(R.id.RemoteWindowB), (GLSurfaceView) view.findViewById(R.id.RemoteGLSurfaceViewB));

        // Registers remote windows A and B with the manager and keeps references for the close
        // buttons.
        mRTCStreamingManager.addRemoteWindow(windowa);
        mRTCVideoWindowA = windowa;
        mRTCStreamingManager.addRemoteWindow(windowb);
        mRTCVideoWindowB = windowb;

        mRTCStreamingManager.prepare(cameraStreamingSetting, null);
    }

    private void sendReconnectMessage() {
        // Clears every pending message before posting one reconnect in 500 ms, so repeated calls
        // leave only one pending retry.
        toastShort("正在重连...");
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MESSAGE_ID_RECONNECTING) {
                return;
            }
            // Retries only while resumed and publishing. Without a network it schedules another
            // 500 ms retry; otherwise it calls startStreaming.
            if (!mIsActivityPaused && mIsPublishStreamStarted) {
                if (!isNetworkAvailable(getActivity())) {
                    sendReconnectMessage();
                } else {
                    mRTCStreamingManager.startStreaming();
                }
            }
        }
    };

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    //获取房间TOKEN,连麦的获取房间token
    private boolean startConference() {
        // Requests a "user" room token only when no conference is running. The presenter answers
        // through getRoomToken, which calls startConferenceInternal.
        if (!mIsConferenceStarted) {
            //启动连麦
            presenter.getRoomToken(mSummary.getCurroomnum(), LocalDataManager.getInstance().getLoginInfo().getUserId(), "user");
        }
        return true;
    }

    @Override
    public void getRoomToken(String token) {
        startConferenceInternal(token);
    }

    @Override
    public void upDataLoginBalance(String curbalance) {
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        // Double.valueOf throws NumberFormatException on non-numeric text, so the presenter must
        // pass a number string.
        info.setTotalBalance(Double.valueOf(curbalance));
        LocalDataManager.getInstance().saveLoginInfo(info);
        mChargeTv.setText(decimalFormat.format(Double.valueOf(curbalance)));
    }

    private boolean startConferenceInternal(String roomToken) {
        // A null token returns false before any start is attempted, and the flags stay unchanged.
        if (roomToken == null) {
            return false;
        }

        mRTCStreamingManager.startConference(mSummary.getCurroomnum(), LocalDataManager.getInstance().getLoginInfo().getUserId(), roomToken, new RTCStartConferenceCallback() {
            @Override
            public void onStartConferenceSuccess() {
                // On success the three conference flags are set. If the fragment was paused in the
                // meantime, the conference is stopped again straight away.
                mIsConferenceStarted = true;
                isAnchorConference = true;
                isInvitationStatus = true;//代表处于连麦状态
                if (mIsActivityPaused) {
                    // if paused , then stop conference
                    stopConference();
                }
                // Viewer playback stops while co-hosting. The view call is posted with
                // runOnUiThread so that it runs on the main thread whatever thread delivers the
                // callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭流
                        mVideoView.stopPlayback();
                    }
                });
            }

            @Override
            public void onStartConferenceFailed(int errorCode) {
                // A failed start resets the flags and capture and restarts viewer playback.
                startConferenceBad();
                Log.i("mrl", getString(R.string.failed_to_start_conference) + errorCode);
            }
        });
        return true;
    }

    private boolean stopConference() {
        // Does nothing unless a conference is running, so repeated calls are harmless. Otherwise
        // it clears the flags, stops the conference and capture, and on the UI thread restarts
        // non-mp4 playback and hides the camera preview.
        if (mIsConferenceStarted) {
            isInvitationStatus = false;
            mIsConferenceStarted = false;
            isAnchorConference = false;
            mRTCStreamingManager.stopConference();
            if (mRTCStreamingManager != null) {
                mRTCStreamingManager.stopCapture();
            }
            Log.i("mrl", Thread.currentThread().getName() + "这个县城");
            if (!TextUtils.isEmpty(playbackUrl) && !ismp4(playbackUrl)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoView.setVideoPath(playbackUrl);
                        mVideoView.start();
                        mCameraPreviewFrameView.setVisibility(View.GONE);
                    }
                });
            }
        }
        return true;
    }

    private void startConferenceBad() {
        // Unlike stopConference, this runs unconditionally and does not call stopConference on the
        // manager. It only stops capture, clears the flags and restarts non-mp4 playback.
        if (mRTCStreamingManager != null) {
            mRTCStreamingManager.stopCapture();
        }
        isInvitationStatus = false;
        mIsConferenceStarted = false;
        isAnchorConference = false;
        if (!TextUtils.isEmpty(playbackUrl) && !ismp4(playbackUrl)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVideoView.setVideoPath(playbackUrl);
                    mVideoView.start();
                    mCameraPreviewFrameView.setVisibility(View.GONE);
                }
            });
        }
    }

}
