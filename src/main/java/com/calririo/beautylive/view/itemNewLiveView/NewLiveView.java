/*
 * A compound view for a live item that inflates its own layout into itself and caches a large
 * image and two text views, which callers fill through setters. It registers no click handling of
 * its own.
 */
package com.calririo.beautylive.view.itemNewLiveView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.view.MyImageView3;

/**
 * 新的直播Item
 */
public class NewLiveView extends RelativeLayout {

    /** 大图 */
    private MyImageView3 mIvBigPhoto;
    /** 用户消息 */
    private TextView mTvUserMessage;
    /** 直播 */
    private TextView mTvUserBigMessage;

    public NewLiveView(Context context) {
        this(context, null);
    }

    public NewLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors delegate here, so each instance inflates and
        // looks up its children once.
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as parent makes the layout's views children of this view, so
        // findViewById can reach them.
        View.inflate(context, R.layout.view_new_live, this);
        mIvBigPhoto = (MyImageView3) findViewById(R.id.iv_big_photo);
        mTvUserMessage = (TextView) findViewById(R.id.tv_user_message);
        mTvUserBigMessage = (TextView) findViewById(R.id.tv_user_big_message);
    }

    /**
     * Null or empty input leaves the current text unchanged rather than clearing it.
     */
    public void setUserMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mTvUserMessage.setText(message);
        }
    }

    public void setUserBigMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mTvUserBigMessage.setText(message);
        }
    }

    public void setBigPhoto(String url) {
        if (!TextUtils.isEmpty(url)) {
        }
    }
}
