/*
 * Shows an order header made of a state label, the order number and the order time, each a
 * TextView from one inflated layout. Callers push values through the three interface setters. Each
 * setter ignores null or empty input, so the label keeps its previous text.
 */
package com.obrifen.app.view.myorderview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.utils.CommonUtil;

public class OrderDetailHeadViewImpl extends LinearLayout implements OrderDetailHeadViewInter
{
    private TextView tvOrderRed;
    private TextView tvOrderNumber;
    private TextView tvOrderTime;

    public OrderDetailHeadViewImpl(Context context) {
        this(context, null);
    }

    public OrderDetailHeadViewImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailHeadViewImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated detached so the labels can be looked up, then attached once by addView.
        View inflate = CommonUtil.getInflate().inflate(R.layout.view_order_detail_head, this, false);
        // State text goes to the view with id tv_payNow, held in tvOrderRed.
        tvOrderRed = inflate.findViewById(R.id.tv_payNow);
        tvOrderNumber = inflate.findViewById(R.id.tv_order_number);
        tvOrderTime = inflate.findViewById(R.id.tv_order_time);
        addView(inflate);
    }

    @Override
    public void setOrderState(String state) {
        if(!TextUtils.isEmpty(state)) {
            tvOrderRed.setText(state);
        }
    }

    @Override
    public void setOrderNumber(String number) {
        if(!TextUtils.isEmpty(number)) {
            tvOrderNumber.setText(number);
        }
    }

    @Override
    public void setOrderTime(String time) {
        if(!TextUtils.isEmpty(time)) {
            tvOrderTime.setText(time);
        }
    }
}
