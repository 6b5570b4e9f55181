/*
 * Renders one row of a video management list by inflating a fixed layout into this LinearLayout,
 * binding its image and text views, and exposing setters that the caller fills from one item's
 * data. A tap on the delete view is passed to one registered callback, so the row removes nothing
 * itself and the list owner decides what deletion does.
 */
package com.obrifen.app.view.itemVideoMangerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;

public class ItemVideoManagerView extends LinearLayout {

    private Context mContext;

    private OnDeleteButtonClickListener mOnDeleteButtonClickListener;

    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.delete)
    TextView mDelete;

    public ItemVideoManagerView(Context context) {
        this(context, null);
    }

    public ItemVideoManagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so each instance inflates and binds its layout once,
     * before any setter runs; the setters depend on the bound views.
     */
    public ItemVideoManagerView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        init();
    }

    public void init() {
        // Inflating with attachToRoot false and then calling addView keeps the XML root's layout
        // params, resolved against this view as parent, and makes the inflated root the single
        // child of this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_manager_view, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setImg(String url) {
        ImageLoaderHelper.load(mContext, url, mImg, R.drawable.default_image_hold_banner);
    }

    public void setNo(String no) {
        mTvNo.setText(no);
    }

    public void setAuthor(String author) {
        mTvAuthor.setText(author);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTime(String time) {
        mTvTime.setText(time);
    }

    public void setStatus(String status) {
        mTvStatus.setText(status);
    }

    /**
     * The click handler only forwards to the listener, and a row with no listener ignores the tap.
     */
    @OnClick(R.id.delete)
    public void onViewClicked() {
        // 删除自己
        if (mOnDeleteButtonClickListener != null) {
            mOnDeleteButtonClickListener.onDeleteButtonClickListener();
        }
    }

    /**
     * A null argument is ignored rather than stored, so once a listener is set it cannot be
     * cleared by passing null.
     */
    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener onDeleteButtonClickListener) {
        if (onDeleteButtonClickListener != null) {
            mOnDeleteButtonClickListener = onDeleteButtonClickListener;
        }
    }

    public interface OnDeleteButtonClickListener {
        void onDeleteButtonClickListener();
    }
}
