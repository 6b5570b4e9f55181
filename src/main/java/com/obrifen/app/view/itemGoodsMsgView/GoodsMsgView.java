/*
 * Displays one goods line of an order: a photo, a description, the current price and the
 * struck-through original price, a quantity, a status badge and a refund or after-sales label. The
 * three-argument constructor inflates the layout into this view and caches each child view, hiding
 * the refund label at first. The text setters skip null or empty input, so earlier values remain,
 * and they add ¥ in front of prices or x in front of the count. Taps on the whole item and on the
 * refund label go to the two listener interfaces.
 */
package com.obrifen.app.view.itemGoodsMsgView;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;

public class GoodsMsgView extends RelativeLayout implements IGoodsMsgView {
    /**
     * Called when the refund or after-sales label is tapped.
     */
    public interface OnRefundingOrService {
        void onRefundOrService();
    }

    private Context mContext;
    /**
     * View.inflate with this as the root returns the root itself, so this field holds this view,
     * and item clicks are set on it.
     */
    private View mItemView;

    private ImageView ivGoodsPhoto;
    private TextView tvGoodsDesc;
    private TextView tvGoodsNewPrice;
    private TextView tvGoodsAgoPrice;

    private TextView tvGoodsCount;
    private TextView tv_refundingOnService;
    private TextView tv_refunding;
    private ImageView ivGoodsStatus;

    public GoodsMsgView(Context context) {
        // The shorter constructors delegate down to the three-argument one, so all setup happens
        // in one place.
        this(context, null);
    }

    public GoodsMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mItemView = View.inflate(context, R.layout.item_goods_msg_view, this);
        this.ivGoodsPhoto = (ImageView) findViewById(R.id.iv_goods_photo);
        this.tvGoodsDesc = (TextView) findViewById(R.id.tv_goods_desc);
        this.tvGoodsNewPrice = (TextView) findViewById(R.id.tv_goods_new_price);
        this.tvGoodsAgoPrice = (TextView) findViewById(R.id.tv_goods_ago_price);
        this.tvGoodsCount = (TextView) findViewById(R.id.tv_goods_count);
        this.ivGoodsStatus = (ImageView) findViewById(R.id.iv_goods_status);
        this.tv_refundingOnService = (TextView) findViewById(R.id.tv_refundingOnService);
        // Stays hidden until showRefundingOrService is asked to show it.
        tv_refundingOnService.setVisibility(GONE);
        this.tv_refunding = (TextView) findViewById(R.id.tv_refunding);
    }

    @Override
    public void setImageResource(String imageResUrl) {
        if (!TextUtils.isEmpty(imageResUrl)) {
            ImageLoaderHelper.load(mContext, imageResUrl, ivGoodsPhoto);
        }
    }

    @Override
    public void setGoodsMsg(String goodsMsg) {
        if (!TextUtils.isEmpty(goodsMsg)) {
            tvGoodsDesc.setText(goodsMsg);
        }
    }

    @Override
    public void setGoodsNewPrice(String newPrice) {
        if (!TextUtils.isEmpty(newPrice)) {
            // The price string is used as given, so 99.00 shows as ¥99.00.
            tvGoodsNewPrice.setText("¥" + newPrice);
        }
    }

    @Override
    public void setGoodsAgoPrice(String agoPrice) {
        if (!TextUtils.isEmpty(agoPrice)) {
            tvGoodsAgoPrice.setText("¥" + agoPrice);
            // setFlags sets the paint's whole flag set to strike-through, which crosses out the
            // old price.
            tvGoodsAgoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void setGoodsCount(String goodsCount) {
        if (!TextUtils.isEmpty(goodsCount)) {
            // A count of 3 shows as x3.
            tvGoodsCount.setText("x" + goodsCount);
        }
    }

    @Override
    public void setGoodsCountVisible(boolean isVisible) {
        tvGoodsCount.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setGoodsStatusImg(String statusImgUrl) {
        if (!TextUtils.isEmpty(statusImgUrl)) {
            ImageLoaderHelper.load(mContext, statusImgUrl, ivGoodsPhoto, R.drawable.default_image_square);
        }
    }

    @Override
    public void setStatusImgVisible(boolean isVisible) {
        ivGoodsStatus.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Makes the status badge visible, then sets a local drawable on it.
     */
    public void setStatusImage(int resId) {
        setStatusImgVisible(true);
        ivGoodsStatus.setImageResource(resId);
    }

    /**
     * 设置商品原价是否显示
     */
    public void setGoodsAgoPriceVisible(boolean isVisible) {
        tvGoodsAgoPrice.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void showRefundingOrService(String text, boolean isShowRefundingOrService) {
        // tv_refunding is always hidden here, and tv_refundingOnService gets its text even when it
        // is hidden.
        tv_refunding.setVisibility(GONE);
        tv_refundingOnService.setVisibility(isShowRefundingOrService ? VISIBLE : GONE);
        tv_refundingOnService.setText(text);
    }

    public void setOnRefundingOrService(final OnRefundingOrService onRefundingOrService) {
        // The listener is captured and checked on each tap, so passing null leaves a handler that
        // does nothing.
        tv_refundingOnService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefundingOrService != null) {
                    onRefundingOrService.onRefundOrService();
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(final OnGoodsItemClickListener onGoodsItemClickListener) {
        // A null listener is skipped, leaving any earlier item click handler in place.
        if (onGoodsItemClickListener != null) {
            mItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGoodsItemClickListener.onGoodsItemClick(v);
                }
            });
        }
    }

}
