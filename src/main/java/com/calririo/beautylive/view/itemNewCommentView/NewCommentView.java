/*
 * A compound view for one comment row: it inflates its layout into itself, caches the child views,
 * and lets a caller fill them through setters. Taps on the avatar, praise, answer and reply views
 * all go to this view's onClick, which maps the tapped view's id to one method of a single
 * optional listener. The text setters leave the old text in place when given null or an empty
 * string, so a caller that reuses the view must pass real values to replace it.
 */
package com.calririo.beautylive.view.itemNewCommentView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 新的漂亮图详情Item
 */
public class NewCommentView extends RelativeLayout implements View.OnClickListener {

    /** 头像 */
    private CircleImageView mUserHead;
    /** 用户名字 */
    private TextView mTvUserName;
    /** 客户端 */
    private TextView mTvClime;
    /** 时间 */
    private TextView mTvTime;
    /** 点赞 */
    private TextView mTvPraise;
    /** 回复 */
    private TextView mTvAnswer;
    /** 评论 */
    private TextView mTvComment;
    /** 最新回复 */
    private LinearLayout mLlReply;
    /** 回复的人 */
    private TextView mTvReplyName;
    /** 回复的内容 */
    private TextView mTvReplyContent;

    /**
     * Optional receiver of child clicks; while it is null, taps are simply dropped in onClick.
     */
    private OnItemChildClickListener mItemChildClickListener;

    public NewCommentView(Context context) {
        this(context, null);
    }

    public NewCommentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other two constructors funnel here; init must run before initListener, because the
     * listeners are set on views that init looks up.
     */
    public NewCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
        initListener();
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated layout as children of this view, so the
        // findViewById calls below search it.
        View.inflate(context, R.layout.images_detail_comment_adapter_item, this);
        mUserHead = (CircleImageView) findViewById(R.id.civ_userAvatar);
        mTvUserName = (TextView) findViewById(R.id.tv_nickName);
        mTvClime = (TextView) findViewById(R.id.tv_clime);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPraise = (TextView) findViewById(R.id.tv_praise);
        mTvAnswer = (TextView) findViewById(R.id.tv_answer);
        mTvComment = (TextView) findViewById(R.id.tv_comment);
        mLlReply = (LinearLayout) findViewById(R.id.ll_reply);
        mTvReplyName = (TextView) findViewById(R.id.tv_reply_name);
        mTvReplyContent = (TextView) findViewById(R.id.tv_reply_content);
    }

    private void initListener() {
        mUserHead.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        mTvAnswer.setOnClickListener(this);
        mLlReply.setOnClickListener(this);
    }

    public void setUserHead(String url) {
        if (!TextUtils.isEmpty(url)) {
        }
    }

    public void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            mTvUserName.setText(userName);
        }
    }

    public void setClime(String clime) {
        if (!TextUtils.isEmpty(clime)) {
            mTvClime.setText(clime);
        }
    }

    public void setTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            mTvTime.setText(time);
        }
    }

    /**
     * Zero shows an empty label rather than 0; for example 0 gives an empty label and 12 gives
     * "12".
     */
    public void setPraiseCount(int count) {
        if (count == 0) {
            mTvPraise.setText("");
        } else {
            mTvPraise.setText(String.valueOf(count));
        }
    }

    /**
     * Only toggles the selected state of the praise view; what that looks like comes from the
     * layout's resources.
     */
    public void setPraiseStatus(boolean isPraise) {
        mTvPraise.setSelected(isPraise);
    }

    public void setComment(String comment) {
        if (!TextUtils.isEmpty(comment)) {
            mTvComment.setText(comment);
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the space the reply block takes in the layout.
     */
    public void setReplyShow(boolean isShow) {
        mLlReply.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setReplyName(String replyName) {
        if (!TextUtils.isEmpty(replyName)) {
            mTvReplyName.setText(replyName);
        }
    }

    public void setReplyContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mTvReplyContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four views wired in initListener reach this method; any other id falls through
        // the switch without a call.
        if (mItemChildClickListener != null) {
            switch (v.getId()) {
                case R.id.civ_userAvatar:
                    mItemChildClickListener.onUserHeadClick();
                    break;
                case R.id.tv_praise:
                    mItemChildClickListener.onPraiseClick();
                    break;
                case R.id.tv_answer:
                    mItemChildClickListener.onAnswerClick();
                    break;
                case R.id.ll_reply:
                    mItemChildClickListener.onReplyClick();
                    break;
            }
        }
    }

    public interface OnItemChildClickListener {
        void onUserHeadClick();
        void onPraiseClick();
        void onAnswerClick();
        void onReplyClick();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mItemChildClickListener = onItemChildClickListener;
    }
}
