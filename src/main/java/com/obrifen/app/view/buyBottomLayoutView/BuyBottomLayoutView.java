/*
 * Provides a bottom bar for a product detail screen with collect, store, add-to-cart and buy
 * controls, plus a cart count badge. Clicks on the four controls go through one handler, which
 * forwards each to a matching method of a single registered listener. The badge's text and
 * visibility are driven only through setCarNumber.
 */
package com.obrifen.app.view.buyBottomLayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrifen.app.R;

/**
 * 商品详情 底部
 *
 */
public class BuyBottomLayoutView extends RelativeLayout {

    @BindView(R.id.collect)
    CheckBox mCollect;
    @BindView(R.id.store)
    TextView mStore;
    @BindView(R.id.addCar)
    TextView mAddCar;
    @BindView(R.id.buy)
    TextView mBuy;
    @BindView(R.id.point)
    TextView mPoint;

    private Context mContext;
    private boolean mStatus;

    public BuyBottomLayoutView(Context context) {
        this(context, null);
    }

    public BuyBottomLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyBottomLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_buy_bottom_layout, this, false);
        addView(view);
        ButterKnife.bind(this, view);

    }

    @OnClick({R.id.collect, R.id.store, R.id.addCar, R.id.buy})
    public void onViewClicked(View view) {
        // Clicks are dropped silently until a listener has been registered.
        if (mOnBuyBottomLayoutListener != null) {
            switch (view.getId()) {
                case R.id.collect:
                    // The checkbox itself is passed so the listener can read or change its checked
                    // state.
                    mOnBuyBottomLayoutListener.collectListener(mCollect);
                    break;
                case R.id.store:
                    mOnBuyBottomLayoutListener.storeListener();
                    break;
                case R.id.addCar:
                    mOnBuyBottomLayoutListener.addCarListener();
                    break;
                case R.id.buy:
                    mOnBuyBottomLayoutListener.buyListener();
                    break;
            }
        }
    }

    public CheckBox getCollect() {
        return mCollect;
    }

    /**
     * Examples: 5 shows "5". 150 first writes "150", then replaces it with an ellipsis, since
     * counts above 99 are abbreviated. 0 or a negative number hides the badge.
     */
    public void setCarNumber(int number) {
        if (number > 0) {
            mPoint.setVisibility(View.VISIBLE);
            mPoint.setText(String.valueOf(number));
            if (number > 99) {
                mPoint.setText("...");
            }
        } else {
            mPoint.setVisibility(View.GONE);
        }
    }

    public boolean getCollectStatus() {
        return mStatus;
    }

    /**
     * Each method matches one clickable id handled in onViewClicked.
     */
    public interface OnBuyBottomLayoutListener {
        void collectListener(CheckBox mCollect);

        void storeListener();

        void addCarListener();

        void buyListener();
    }

    private OnBuyBottomLayoutListener mOnBuyBottomLayoutListener;

    /**
     * A null argument is ignored, so once a listener is set it can be replaced but not cleared.
     */
    public void setOnBuyBottomLayoutListener(OnBuyBottomLayoutListener onBuyBottomLayoutListener) {
        if (onBuyBottomLayoutListener != null) {
            this.mOnBuyBottomLayoutListener = onBuyBottomLayoutListener;
        }
    }
}
