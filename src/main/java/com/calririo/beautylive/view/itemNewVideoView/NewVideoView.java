/*
 * A compound view for a video item that inflates its layout, caches a still image, an embedded
 * video player, text views and an info block, and offers setters to fill them. isVideoDetailMode
 * switches the item between showing the still image with the info block, and showing the player
 * with the info block hidden. Taps on the play button, avatar, comment and more views go to
 * onClick, which passes them to one optional listener by view id. Text setters skip null or empty
 * input, keeping earlier text.
 */
package com.calririo.beautylive.view.itemNewVideoView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calririo.beautylive.R;
import com.calririo.beautylive.view.MyImageView2;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 新的视频Item
 */
public class NewVideoView extends RelativeLayout implements View.OnClickListener {

    /** 视频title */
    private TextView mTvVideoTitle;
    /** 播放量 */
    private TextView mTvPlayCount;
    /** 时间 */
    private TextView mTvTime;
    /** 大图 */
    private MyImageView2 mIvBigPhoto;
    /** 播放按钮 */
    private ImageView mIvPlay;
    /** 头像 */
    private CircleImageView mUserHead;
    /** 用户名 */
    private TextView mTvUserName;
    /** 评论 */
    private TextView mTvComment;
    /** 更多 */
    private TextView mTvMore;
    private TextView mFollowItemTv;

    private OnItemChildClickListener mItemChildClickListener;
    /**
     * Info block whose visibility is written by isVideoDetailMode, setUserHead and setUserName, so
     * whichever of them runs last decides whether it shows.
     */
    private RelativeLayout rlayout_info;

    public NewVideoView(Context context) {
        this(context, null);
    }

    public NewVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so setData can hand a context to Glide.
        mContext=context;

        init(context);
        // Runs after init because it attaches listeners to views that init looked up.
        initListener();
    }
    private Context mContext;


    /**
     * Embedded player; setData configures it and isVideoDetailMode shows or hides it.
     */
    private JCVideoPlayerStandard mVideoPlayer;

    private void init(Context context) {
        View.inflate(context, R.layout.view_new_video, this);
        mIvBigPhoto = (MyImageView2) findViewById(R.id.iv_big_photo);
        mTvVideoTitle = (TextView) findViewById(R.id.tv_video_title);
        mTvPlayCount = (TextView) findViewById(R.id.tv_play_count);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIvPlay = (ImageView) findViewById(R.id.iv_play);
        mUserHead = (CircleImageView) findViewById(R.id.civ_userAvatar);
        mTvUserName = (TextView) findViewById(R.id.tv_nickName);
        mTvComment = (TextView) findViewById(R.id.tv_comment);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mFollowItemTv = (TextView) findViewById(R.id.follow_item_tv);
        mVideoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoPlayer);
        rlayout_info = (RelativeLayout) findViewById(R.id.rlayout_info);

    }

    private void initListener() {
        mIvPlay.setOnClickListener(this);
        mUserHead.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvVideoTitle.setText(title);
        }
    }

    public void setPlayCount(String playCount) {
        if (!TextUtils.isEmpty(playCount)) {
            mTvPlayCount.setText(playCount);
        }
    }

    public void setTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            mTvTime.setText(time);
        }
    }

    public void setBigPhoto(String url) {
        if (!TextUtils.isEmpty(url)) {
        }
    }

    public void setUserHead(String url) {
        if (!TextUtils.isEmpty(url)) {
            rlayout_info.setVisibility(View.GONE);
        }
    }

    public void setUserName(String userName) {
        // A non-empty name also hides the info block, whatever isVideoDetailMode last set.
        if (!TextUtils.isEmpty(userName)) {
            rlayout_info.setVisibility(View.GONE);
            mTvUserName.setText(userName);
        }
    }

    /**
     * 0 clears the label; other values such as 37 show as "37".
     */
    public void setCommentCount(int count) {
        if (count == 0) {
            mTvComment.setText("");
        } else {
            mTvComment.setText(String.valueOf(count));
        }
    }

    public void setPlayShow(boolean isShow) {
        mIvPlay.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Passes the url, screen style and title straight to the player, then has Glide load a
     * thumbnail image into the player's thumbImageView.
     */
    public void setData(String videoUrl,  int screenStyle, String title) {
        mVideoPlayer.setUp(videoUrl,screenStyle, title);
        Glide.with(mContext).load("http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640")
                .into(mVideoPlayer.thumbImageView);
    }

    /**
     * true shows the still image and info block and hides the player; false does the reverse for
     * all three views.
     */
    public void isVideoDetailMode(boolean isVideoDetailMode) {
        mIvBigPhoto.setVisibility(isVideoDetailMode ?  View.VISIBLE: View.GONE);
        mVideoPlayer.setVisibility(isVideoDetailMode ?  View.GONE:View.VISIBLE);
        rlayout_info.setVisibility(isVideoDetailMode ?  View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the four views wired in initListener reach here; a null listener or an unmatched id
        // means nothing happens.
        if (mItemChildClickListener != null) {
            switch (v.getId()) {
                case R.id.iv_play:
                    mItemChildClickListener.onPlayClick();
                    break;
                case R.id.civ_userAvatar:
                    mItemChildClickListener.onUserHeadClick();
                    break;
                case R.id.tv_comment:
                    mItemChildClickListener.onCommentClick();
                    break;
                case R.id.tv_more:
                    mItemChildClickListener.onMoreClick();
                    break;
            }
        }
    }

    /**
     * Callbacks for the four tappable children; the owner decides what play, avatar, comment and
     * more taps do.
     */
    public interface OnItemChildClickListener {
        void onPlayClick();

        void onUserHeadClick();

        void onCommentClick();

        void onMoreClick();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mItemChildClickListener = onItemChildClickListener;
    }
}
