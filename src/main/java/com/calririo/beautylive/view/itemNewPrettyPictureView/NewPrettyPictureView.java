/*
 * A compound view for a picture item: it inflates its layout into itself, caches a title, large
 * image, avatar, name, comment and share views, and exposes setters to fill them. Taps on the
 * avatar, comment and share views go to onClick, which maps the view id to one method of a single
 * optional listener. Text setters skip null or empty input, keeping earlier text.
 */
package com.calririo.beautylive.view.itemNewPrettyPictureView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.view.MyImageView1;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 新的漂亮图Item
 */
public class NewPrettyPictureView extends RelativeLayout implements View.OnClickListener {

    /** 标题 */
    private TextView mTvTitle;
    /** 大图 */
    private MyImageView1 mIvBigPhoto;
    /** 头像 */
    private CircleImageView mUserHead;
    /** 用户名 */
    private TextView mTvUserName;
    /** 评论 */
    private TextView mTvComment;
    /** 分享 */
    private TextView mTvShare;

    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemChildClickListener mItemChildClickListener;

    public NewPrettyPictureView(Context context) {
        this(context, null);
    }

    public NewPrettyPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPrettyPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
        // Must follow init, since it sets listeners on views that init looked up.
        initListener();
    }

    private void init(Context context) {
        // Attaches the inflated layout under this view so the findViewById calls below can reach
        // its children.
        View.inflate(context, R.layout.view_new_pretty_picture, this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvBigPhoto = (MyImageView1) findViewById(R.id.iv_big_photo);
        mUserHead = (CircleImageView) findViewById(R.id.civ_userAvatar);
        mTvUserName = (TextView) findViewById(R.id.tv_nickName);
        mTvComment = (TextView) findViewById(R.id.tv_comment);
        mTvShare = (TextView) findViewById(R.id.tv_share);
    }

    private void initListener() {
        mUserHead.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    public void setBigPhoto(String url) {
        if (!TextUtils.isEmpty(url)) {
        }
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

    /**
     * The comment view is both the count label and a click target; 0 clears it, any other value
     * such as 5 shows "5", and negatives print as they are.
     */
    public void setCommentCount(int count) {
        if (count == 0) {
            mTvComment.setText("");
        } else {
            mTvComment.setText(String.valueOf(count));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar, comment and share views are registered, so only those three ids are
        // handled here.
        if (mItemChildClickListener != null) {
            switch (v.getId()) {
                case R.id.civ_userAvatar:
                    mItemChildClickListener.onUserHeadClick();
                    break;
                case R.id.tv_comment:
                    mItemChildClickListener.onCommentClick();
                    break;
                case R.id.tv_share:
                    mItemChildClickListener.onShareClick();
                    break;
            }
        }
    }

    /**
     * Implemented by the owner to react to taps on the avatar, comment and share views of this
     * item.
     */
    public interface OnItemChildClickListener {
        void onUserHeadClick();
        void onCommentClick();
        void onShareClick();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mItemChildClickListener = onItemChildClickListener;
    }
}
