/*
 * A compound counter control made of a minus button, a count text and a plus button, all inflated
 * from one layout into this RelativeLayout. The count exists only as the TextView text, and
 * getGoodsCount parses it back to an int. Clicks do nothing until setOnAddButtonListener and
 * setOnReduceButtonListener are called. After each successful step, the optional
 * OnNumberChangeListener receives the new count, and steps stay within 1 to maxNumber.
 */
package com.obrifen.app.view.countchangeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.util.ToastHelper;

import com.obrifen.app.R;

public class CountChangeViewImpl extends RelativeLayout implements CountChangeViewInter {
    private ImageButton ibCountReduce;
    private TextView tvGoodsCount;
    private ImageButton ibCountAdd;
    private Context mContext;
    /**
     * Upper bound for plus clicks. It starts at 0, so until setMaxNumber is called, any count of 0
     * or more makes a plus click show the limit toast instead.
     */
    private int maxNumber;//最大limit

    public CountChangeViewImpl(Context context) {
        this(context, null);
    }

    public CountChangeViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountChangeViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated without attaching so the child views can be looked up first; the whole layout
        // is then added as a child of this view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_goods_count, this, false);
        ibCountReduce = (ImageButton) inflate.findViewById(R.id.ib_count_reduce);
        tvGoodsCount = (TextView) inflate.findViewById(R.id.tv_goods_count);
        ibCountAdd = (ImageButton) inflate.findViewById(R.id.ib_count_add);
        addView(inflate);
    }

    /**
     * text 赋值
     *
     * @param goodsCount
     */
    @Override
    public void setGoodsCount(int goodsCount) {
        if (!TextUtils.isEmpty(String.valueOf(goodsCount))) {
            tvGoodsCount.setText(String.valueOf(goodsCount));
        }
    }

    /**
     * 获取text
     *
     * @return
     */
    @Override
    public int getGoodsCount() {
        // Parses the displayed text, so this throws NumberFormatException whenever the text is not
        // an integer.
        return Integer.parseInt(tvGoodsCount.getText().toString().trim());
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

/**
     * +
     */
    @Override
    public void setOnAddButtonListener() {
        ibCountAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsCount = getGoodsCount();
                // Example with maxNumber 5: a count of 4 becomes 5 and is reported; at 5 only the
                // toast shows and the count stays.
                if (goodsCount >= maxNumber) {
                    ToastHelper.ShowToast("库存已达到上限", mContext);
                } else {
                    setGoodsCount(++goodsCount);
                    // The listener receives the re-parsed text, which equals the value just set.
                    if (mOnNumberChangeListener != null) {
                        mOnNumberChangeListener.onNumberChangeListener(getGoodsCount());
                    }
                }
            }
        });
    }

    /**
     * ——
     */
    @Override
    public void setOnReduceButtonListener() {
        ibCountReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsCount = getGoodsCount();
                // The count never drops below 1: 2 becomes 1, while 1 or less only shows the
                // toast.
                if (goodsCount > 1) {
                    setGoodsCount(--goodsCount);
                    if (mOnNumberChangeListener != null) {
                        mOnNumberChangeListener.onNumberChangeListener(getGoodsCount());
                    }
                } else {
                    ToastHelper.ShowToast("商品数量不能少于一件", mContext);
                }
            }
        });
    }

    /**
     * Optional. While it is null, changes are displayed but not reported.
     */
    private OnNumberChangeListener mOnNumberChangeListener;

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        mOnNumberChangeListener = onNumberChangeListener;
    }

    public interface OnNumberChangeListener {
        void onNumberChangeListener(int number);
    }
}
