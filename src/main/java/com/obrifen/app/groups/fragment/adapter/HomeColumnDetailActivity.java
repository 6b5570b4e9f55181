/*
 * Plays one column video whose URL and cover image come from intent extras, showing the cover
 * until the play button is tapped and then driving a VideoView with a play button, seek bar, time
 * labels and full-screen toggle. During playback a java.util.Timer fires every second and posts
 * message 1 to a main-thread Handler, which reads the player position and refreshes the labels,
 * seek bar and loading view. The isFirstPlay flag decides whether a tap loads the URL or toggles
 * pause. A connectivity receiver pauses playback on network loss and resumes it on Wi-Fi or after
 * the mobile-data prompt.
 */
package com.obrifen.app.groups.fragment.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.evmerix.base.util.AppUtils;
import cn.evmerix.base.util.DensityUtil;
import cn.evmerix.base.util.NetUtils;
import cn.evmerix.base.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.PopupWindowUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 专栏视频详情界面
 */
public class HomeColumnDetailActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "test";

    private VideoView vv_video;
    private LinearLayout llayout_tip;
    private LinearLayout llayout_loading;
    private ImageView iv_columnCover;
    private ImageView iv_columnPlay;
    private TextView tv_currentTime;
    private SeekBar seekBar;
    private TextView tv_videoDuration;
    private ImageView iv_fullScreen;
    private JCVideoPlayerStandard videoPlayer;
    private ImageView iv_close;

    /**
     * Auto-hide countdown, created on each touch that shows the play button and tip bar; a touch
     * that hides them cancels it and sets it to null.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Set only when the receiver pauses playback because the network went away; videoResume does
     * nothing unless it is set.
     */
    private boolean isNetworkError = false; // 网络异常
    private boolean isBackToTopGone; // 返回顶部隐藏
    /**
     * While set, a touch on the video cannot show the controls; playOrPauseVideo clears it on
     * every tap of the play button.
     */
    private boolean isShowNoWifi; // 是否是移动网络播放
    private Timer timer;
    private MyTimerTask timerTask;
    /**
     * Playback position in milliseconds saved by videoPause, or -1 before any such pause.
     */
    private int position = -1;
    /**
     * Together with currentTime, currentPosition and isPause, this holds the state the prepared
     * listener restores when isFromPause is set.
     */
    private int progress;
    private int currentDuration;
    private int videoDuration;
    /**
     * True only while the user drags the seek bar, so the handler's own setProgress calls never
     * cause a seek.
     */
    private boolean isTrackingTouch = false;
    /**
     * True while the next play tap must load the URL; videoPlay clears it, and completion, an
     * online playback error and onDestroy set it again.
     */
    private boolean isFirstPlay = true;
    private boolean isPause;
    /**
     * Becomes true the first time the player reports a position above zero; touches on the video
     * toggle the controls only after that.
     */
    private boolean isStarting = false;
    private boolean isFromPause;
    private int currentPosition;
    private String currentTime;
    /**
     * Portrait size taken from the video view's layout params, captured in findViewById and
     * written back by quitFullScreen.
     */
    private int portraitVideoWidth;
    private int portraitVideoHeight;

    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
    private String id;
    private String columnUrl;
    private String columnCover;

    /**
     * Reacts to connectivity broadcasts; it is registered only from the Wi-Fi branch of a first
     * play. Wi-Fi resumes playback if an earlier loss paused it, mobile data shows the data prompt
     * whose choice calls videoResume, and no network pauses a playing video and marks
     * isNetworkError.
     */
    private BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        videoResume();
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        PopupWindowUtils.showNetWorkStatePopupWindow(HomeColumnDetailActivity.this, iv_columnPlay, new PopupWindowUtils.CallBack() {
                            @Override
                            public void onSelect(String content) {
                                videoResume();
                            }
                        });
                    }
                } else {
                    if (vv_video != null && vv_video.isPlaying()) {
                        videoPause();
                        llayout_loading.setVisibility(View.GONE);
                        // Flagging the error here is what lets a later Wi-Fi or mobile broadcast
                        // restart playback through videoResume.
                        isNetworkError = true;
                    }
                }
            }
        }
    };
    /**
     * Created on the main thread, so its messages run there and may touch views; MyTimerTask on
     * the Timer thread only sends it message 1 once per second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                currentDuration = vv_video.getCurrentPosition();
                // A position above zero means frames are playing: isStarting is marked, the time
                // is shown and the loading view hidden. Before that, the loading view is shown
                // instead.
                if (vv_video.getCurrentPosition() > 0) {
                    isStarting = true;
                    tv_currentTime.setText(formatDuration(currentDuration));
                    llayout_loading.setVisibility(View.GONE);
                } else {
                    if (!isStarting) {
                        isStarting = false;
                        llayout_loading.setVisibility(View.VISIBLE);
                    }
                }
                videoDuration = vv_video.getDuration();
                if (videoDuration > 0)
                    tv_videoDuration.setText(formatDuration(videoDuration));
                // Percent played in whole numbers, for example 30,000 ms of 120,000 ms gives
                // 30,000 * 100 / 120,000 = 25; an unknown duration gives 0.
                int progress = videoDuration > 0 ? currentDuration * 100 / videoDuration : 0;
                // A zero result leaves the bar unchanged, so it keeps its last value while the
                // position is still zero.
                if (progress > 0)
                    seekBar.setProgress(progress);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_column_detail);

        // Extras are read first and views looked up before the listeners and the cover load use
        // those fields, so this order must be kept.
        getBundleData();
        findViewById();
        bindListener();
        initData();
    }

    /**
     * Pauses only a playing video: stops the tick timer, keeps the position in position and swaps
     * in the play icon. Used by the receiver on network loss.
     */
    private void videoPause() {
        if (vv_video != null && vv_video.isPlaying()) {
            stopTimerAndTimerTask();
            position = vv_video.getCurrentPosition();
            vv_video.pause();
            iv_columnPlay.setImageResource(R.drawable.iv_column_play);
        }
    }

    /**
     * Restarts playback only after a network-loss pause, when isNetworkError is set and the video
     * is stopped; the flag is cleared first so later broadcasts do nothing, then the tick timer
     * restarts.
     */
    private void videoResume() {
        if (vv_video != null && isNetworkError && !vv_video.isPlaying()) {
            isNetworkError = false;
            vv_video.start();
            startTimerTask();
            iv_columnPlay.setImageResource(R.drawable.iv_pause);
        }
    }

    private void registNetworkChangeBroadcast() {
        IntentFilter networkChangeFilter = new IntentFilter();
        networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkBroadcastReceiver, networkChangeFilter);
    }

    private void unRegistNetworkChangeBroadcast() {
        if (networkBroadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, which is the case whenever no first play took the Wi-Fi branch; the
            // exception is caught and only printed.
            try {
                unregisterReceiver(networkBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void findViewById() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        vv_video = (VideoView) findViewById(R.id.vv_video);
        iv_columnCover = (ImageView) findViewById(R.id.iv_columnCover);
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoPlayer);
        iv_columnPlay = (ImageView) findViewById(R.id.iv_columnPlay);
        tv_currentTime = (TextView) findViewById(R.id.tv_currentTime);
        tv_videoDuration = (TextView) findViewById(R.id.tv_videoDuration);
        iv_fullScreen = (ImageView) findViewById(R.id.iv_fullScreen);
        llayout_tip = (LinearLayout) findViewById(R.id.llayout_tip);
        llayout_loading = (LinearLayout) findViewById(R.id.llayout_loading);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Reads the portrait size before any full-screen switch changes these params, so
        // quitFullScreen can restore it.
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) vv_video.getLayoutParams();
        portraitVideoWidth = videoParams.width;
        portraitVideoHeight = videoParams.height;
    }

    /** 获取bundle数据 */
    private void getBundleData() {
        // Any of the three extras may be null; a null or empty cover skips the image load, and
        // columnUrl goes straight to setVideoPath.
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            columnUrl = intent.getStringExtra("columnUrl");
            columnCover = intent.getStringExtra("columnCover");
            Log.i(TAG, "getBundleData: id:" + id +
                        " columnUrl:" + columnUrl +
                        " columnCover:" + columnCover);
        }
    }

    private void initData() {
        if (!TextUtils.isEmpty(columnCover)) {
            Glide.with(HomeColumnDetailActivity.this).load(columnCover).into(iv_columnCover);
        }
    }

    private void bindListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_columnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before anything changes, so an offline tap only shows a
                // toast and the cover stays visible.
                if (NetUtils.isNetworkAvailable(HomeColumnDetailActivity.this)) {
                    iv_columnCover.setVisibility(View.GONE);
                    vv_video.setVisibility(View.VISIBLE);
                    playOrPauseVideo();
                } else {
                    ToastUtils.showCenter(HomeColumnDetailActivity.this,"网络异常",Toast.LENGTH_SHORT);
                }
            }
        });

        vv_video.setOnPreparedListener(this);
        vv_video.setOnErrorListener(this);
        vv_video.setOnCompletionListener(this);

        vv_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are ignored until playback has advanced past zero, so the controls
                // cannot be toggled over the loading view.
                if (isStarting) {
                    if (iv_columnPlay.getVisibility() == View.VISIBLE) { //播放按钮,标题可见

                        iv_columnPlay.setVisibility(View.GONE);
                        llayout_tip.setVisibility(View.GONE);

                        // Cancelling here stops an old countdown from hiding controls that a later
                        // touch shows again before it expires.
                        if (myCountDownTimer != null) {
                            myCountDownTimer.cancel();
                            myCountDownTimer = null;
                        }
                    } else if (!isShowNoWifi) { //播放按钮，标题不可见

                        iv_columnPlay.setVisibility(View.VISIBLE);
                        llayout_tip.setVisibility(View.VISIBLE);

                        // Shows the controls for 3000 ms, ticking every 1000 ms; onFinish then
                        // hides them again.
                        myCountDownTimer = new MyCountDownTimer(3 * 1000, 1000);
                        myCountDownTimer.start();
                    }
                }
                // Returning false leaves the touch unconsumed by this listener.
                return false;
            }
        });

        // Acts only when isFromPause is set: it restores the saved bar value, time label and
        // position, starts or starts then pauses according to isPause, restarts the tick timer and
        // clears both flags.
        vv_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                if (isFromPause) {
                    seekBar.setProgress(progress);
                    tv_currentTime.setText(currentTime);
                    vv_video.seekTo(currentPosition); // 跳转到指定的时间
                    if (isPause) {
                        /** 暂停状态: 先开始再暂停 */
                        vv_video.start();
                        vv_video.pause();
                        isPause = false;
                    } else {
                        /** 在非暂停状态下开始播放 */
                        vv_video.start();
                    }
                    startTimerTask();
                    isFromPause = false;
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(this);

        iv_fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否竖屏
                if (isScreenOriatationPortrait()) {
                    // 全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // Switches to landscape and hides the navigation buttons before the video is
                    // resized.
                    AppUtils.hideVirtualButtons(HomeColumnDetailActivity.this, true);
                    setOtherComponentGone(true);

                    // video的布局
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vv_video.getLayoutParams();
                    float screenHeight = DensityUtil.getScreenH(getApplicationContext());
                    float screenWidth = DensityUtil.getScreenW(getApplicationContext());

                    setFullScreen();

                    // The screen is measured in pixels before the rotation applies, so its width
                    // becomes the video's height and its height the video's width.
                    params.height = (int) screenWidth;
                    // For a 1080 x 1920 portrait screen this gives a video 1920 wide and 1080
                    // high.
                    params.width = (int) screenHeight;
                    vv_video.setLayoutParams(params);

                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) llayout_tip.getLayoutParams();
                    llayout_tip.setLayoutParams(params1);

                } else {
                    // The saved portrait size is restored before the orientation request, then the
                    // controls come back through setOtherComponentGone(false).
                    quitFullScreen();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    AppUtils.hideVirtualButtons(HomeColumnDetailActivity.this, false);
                    setOtherComponentGone(false);
                }
            }
        });
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iv_fullScreen.setImageResource(R.drawable.iv_column_scale);
    }

    private void quitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the full-screen bit in the current attributes, leaving other window flags as
        // they are.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        iv_fullScreen.setImageResource(R.drawable.iv_column_fullscreen);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vv_video.getLayoutParams();
        params.width = portraitVideoWidth;
        params.height = portraitVideoHeight;
        vv_video.setLayoutParams(params);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Reacts only while a network is available: shows a toast and resets to the cover with
        // isFirstPlay set, so the next tap reloads the URL from the start. An offline error resets
        // nothing here.
        if (NetUtils.isNetworkAvailable(HomeColumnDetailActivity.this)) {
            CustomToast.makeCustomText(HomeColumnDetailActivity.this, "视频播放错误，请重新进入!", Toast.LENGTH_SHORT).show();
            stopTimerAndTimerTask();
            isFirstPlay = true;
            vv_video.setVisibility(View.GONE);
            iv_columnCover.setVisibility(View.VISIBLE);
            iv_columnPlay.setImageResource(R.drawable.iv_column_play);
            iv_columnPlay.setVisibility(View.VISIBLE);
            llayout_loading.setVisibility(View.GONE);
        }
        // Returning true tells the VideoView the error is handled, so it shows no error dialog of
        // its own and does not go on to call the completion listener.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Acts only while the user is dragging; progress set by the handler arrives with
        // isTrackingTouch false and is ignored.
        if (isTrackingTouch) {
            seekBar.setProgress(progress);
            // The label shows the position from before the seek below is applied.
            tv_currentTime.setText(formatDuration(vv_video.getCurrentPosition()));
            // Maps the 0 to 100 bar value to milliseconds, for example 40 on a 200,000 ms video
            // seeks to 200,000 * 40 / 100 = 80,000.
            int targetPosition = vv_video.getDuration() * seekBar.getProgress() / 100;
            vv_video.seekTo(targetPosition);
            if (vv_video.isPlaying()) {
                vv_video.start();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Ends in the same state as before the first play: timers stopped, cover and play icon
        // shown, and isFirstPlay set so the next tap reloads the URL.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        isFirstPlay = true;
        // Detaches the player from its display surface.
        mediaPlayer.setDisplay(null);
        stopTimerAndTimerTask();
        if (llayout_tip.getVisibility() == View.VISIBLE) {
            llayout_tip.setVisibility(View.GONE);
        }
        vv_video.setVisibility(View.GONE);
        llayout_loading.setVisibility(View.GONE);
        iv_columnCover.setVisibility(View.VISIBLE);
        iv_columnPlay.setImageResource(R.drawable.iv_column_play);
        iv_columnPlay.setVisibility(View.VISIBLE);

        /**  播放完毕, 退出全屏 */
        if (!isScreenOriatationPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            AppUtils.hideVirtualButtons(HomeColumnDetailActivity.this, false);
            setOtherComponentGone(false);
        }
    }

    /** 判断是否是竖屏 */
    private boolean isScreenOriatationPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void setOtherComponentGone(boolean isGone) {
        // Only the restore case is handled: it shows the play button, clears isBackToTopGone and
        // makes the video focusable and enabled again.
        if (!isGone) {
            iv_columnPlay.setVisibility(View.VISIBLE);
            if (isBackToTopGone) {
                isBackToTopGone = false;
            }
            vv_video.setFocusable(true);
            vv_video.setEnabled(true);
        }
    }

    private void playOrPauseVideo() {
        // Cleared on every tap, so touches on the video may show the controls again.
        isShowNoWifi = false;

        // A first play loads the URL; later taps only toggle pause and resume on the loaded video.
        if (isFirstPlay) {
            // Only this Wi-Fi branch registers the network receiver; after the mobile prompt the
            // video plays without it.
            if (NetUtils.isWiFi(HomeColumnDetailActivity.this)) {
                videoPlay();
                registNetworkChangeBroadcast();
            } else {
                // 当前网络为移动网络
                PopupWindowUtils.showNetWorkStatePopupWindow(HomeColumnDetailActivity.this, iv_columnPlay, new PopupWindowUtils.CallBack() {
                    @Override
                    public void onSelect(String content) {
                        videoPlay();
                    }
                });
            }
        } else {
            // Pausing sets isPause and stops the tick timer; resuming restarts it, so the labels
            // update only while playing.
            if (vv_video != null && vv_video.isPlaying()) {
                vv_video.pause();
                isPause = true;
                iv_columnPlay.setImageResource(R.drawable.iv_column_play);
                stopTimerAndTimerTask();
            } else {
                vv_video.start();
                iv_columnPlay.setImageResource(R.drawable.iv_pause);
                startTimerTask();
            }
        }
    }

    private void videoPlay() {
        // Cleared first so any later tap goes to the pause and resume branch.
        isFirstPlay = false;
        vv_video.setVideoPath(columnUrl);
        // Calling start right after setVideoPath is allowed; the VideoView begins once the source
        // is prepared.
        vv_video.start();
        seekBar.setProgress(0);
        // Ticks start at once, and until the position passes zero each tick shows the loading
        // view.
        startTimerTask();
        iv_columnPlay.setImageResource(R.drawable.iv_column_pause);
        // The pause icon is set, but the button stays hidden until a touch shows it.
        iv_columnPlay.setVisibility(View.GONE);
    }

    private void startTimerTask() {
        // Stopping first ensures at most one timer posts ticks.
        stopTimerAndTimerTask();
        // A cancelled Timer cannot schedule again, so each start builds a new Timer and task.
        timer = new Timer();
        timerTask = new MyTimerTask();
        if (timer != null && timerTask != null) {
            // First tick right away, then every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    private void stopTimerAndTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 格式化视频播放时间
     */
    private String formatDuration(int duration) {
        // Turns milliseconds into HH:MM:SS when at least an hour, otherwise MM:SS, padding each
        // part to two digits; ten or more hours print as they are. For 3,725,000 ms: second 3725,
        // minutes 62, hours 1, giving 01:02:05.
        String formatTime = "";
        int second = duration / 1000;
        int minutes = second / 60;
        int hours = minutes / 60;
        if (hours > 0) {
            if (hours >= 10) {
                formatTime = "" + hours +
                        ":" + ((minutes - hours * 60) >= 10 ? (minutes - hours * 60) : ("0" + (minutes - hours * 60)) ) +
                        ":" + ((second - minutes * 60) >= 10 ? (second - minutes * 60) : ("0" + (second - minutes * 60)) );
            } else {
                formatTime = "0" + hours +
                        ":" + ((minutes - hours * 60) >= 10 ? (minutes - hours * 60) : ("0" + (minutes - hours * 60)) ) +
                        ":" + ((second - minutes * 60) >= 10 ? (second - minutes * 60) : ("0" + (second - minutes * 60)) );
            }
        } else {
            // Under a minute: 9,000 ms gives 00:09, while 65,000 ms goes to the branch below and
            // gives 01:05.
            if (minutes == 0) {
                formatTime = "00:" + (second >= 10 ? second : ("0" + second) );
            } else {
                if (minutes >= 10) {
                    formatTime = minutes +
                            ":" + ((second - minutes * 60) >= 10 ? (second - minutes * 60) : ("0" + (second - minutes * 60)) );
                } else if (minutes > 0 && minutes < 10) {
                    formatTime = "0" + minutes +
                            ":" + ((second - minutes * 60) >= 10 ? (second - minutes * 60) : ("0" + (second - minutes * 60)) );
                }
            }
        }
        return formatTime;
    }

    /**
     * Runs on the Timer's background thread, so it only posts to the handler and never touches
     * views.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Only onFinish matters: it hides the play button and tip bar when the countdown ends, while
     * ticks do nothing.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            iv_columnPlay.setVisibility(View.GONE);
            llayout_tip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any playback held by the JCVideoPlayer library.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped so no further ticks reach the handler once the activity is
        // destroyed.
        super.onDestroy();
        // 停止计时并注销广播
        stopTimerAndTimerTask();
        unRegistNetworkChangeBroadcast();
        isFirstPlay = true;
    }

    /** 监听返回键: 横屏时退出全屏, 竖屏时关闭界面 */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key release only.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isScreenOriatationPortrait()) {
                    finish();
                } else {
                    // In landscape, back leaves full screen and returns to portrait instead of
                    // closing.
                    quitFullScreen();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    AppUtils.hideVirtualButtons(HomeColumnDetailActivity.this, false);
                    setOtherComponentGone(false);
                    // Consuming the event keeps the default back handling from also closing the
                    // activity.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
