/*
 * A grid cell view for one snatch item, showing a cover image, a title, a live badge, a
 * percentage, a remaining count and a progress bar. The constructors chain to the three-argument
 * form, which inflates item_live_snatch_view into this layout and caches its child views. Callers
 * then fill the cell through the setters, which only change what is shown. setProgressData turns a
 * bought count and a total into both text and bar values.
 */
package com.calririo.beautylive.presentation.ui.main.index.snatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.view.SquareImageView;

import com.bumptech.glide.Glide;
import com.calririo.beautylive.R;

import java.math.BigDecimal;

public class ItemLiveSnatchView extends RelativeLayout {
    private Context mContext;

    private SquareImageView mImage;

    private TextView mLivingStatus;

    private TextView mTitle;

    private TextView mTvProgress;//进度0%
    private TextView mTvFreeCount;//剩余0次

    private ProgressBar mProgressBar;

    public ItemLiveSnatchView(Context context) {
        this(context, null);
    }

    public ItemLiveSnatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLiveSnatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated against this view with attachToRoot false, so it gets this
        // layout's params, and is then added by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_snatch_view, this, false);
        addView(view);
        findViews(view);
    }

    private void findViews(View view) {
        mImage = (SquareImageView) view.findViewById(R.id.image);
        mLivingStatus = (TextView) view.findViewById(R.id.living_status);
        mTitle = (TextView) view.findViewById(R.id.title);
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mTvFreeCount = (TextView) view.findViewById(R.id.tv_free_count);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }


    public void setImage(String imgUrl) {
        // Glide loads the image into the cached SquareImageView using the Context saved at
        // construction. The adapter passes an empty string when an item has no goods.
        Glide.with(mContext).load(imgUrl).into(mImage);
    }

    public void setLivingStatus(int status) {
        // Only a status of exactly 1 shows the live badge. Any other value removes it from layout.
        mLivingStatus.setVisibility(status == 1 ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 设置进度和剩余次数
     *
     * @param times 已经购买次数
     * @param count 总共次数
     */
    public void setProgressData(int times, int count) {
        // A count of 0 shows 0, since BigDecimal cannot take Infinity or NaN; e.g.
        // times 3 of count 8 gives 37.5.
        float progress = count == 0 ? 0F : (times * 100F / count);
        // This rounds to a whole percent, half up, so 37.5 shows as 38.
        BigDecimal bigDecimal = new BigDecimal(progress).setScale(0, BigDecimal.ROUND_HALF_UP);
        mTvProgress.setText(String.format("进度 %s%s", bigDecimal, "%"));
        // The remaining count is the total minus the bought times, for example 8 - 3 = 5.
        mTvFreeCount.setText(String.format("剩余%s次", count - times));
        // The bar's max is the total and its progress is the bought count, so the bar fills in the
        // same ratio as the percent text.
        mProgressBar.setMax(count);
        mProgressBar.setProgress(times);
    }
}
