/*
 * Renders one order row by inflating item_order_list into this LinearLayout and caching its child
 * views. Setters fill the text fields. One of the show…Button or show…Layout methods then picks
 * the order state: each sets its own element from its flag and forces the other four (remind
 * button, wait-pay, wait-receiving, deal-success and refund panels) to GONE, so at most one stays
 * visible. Clicks go either to caller callbacks or to built-in actions such as opening
 * LogisticsDetailActivity with a caller-supplied Bundle. Several methods set listeners on the same
 * buttons, so the last call for a button decides what its click does.
 */
package com.obrifen.app.view.itemOrderView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.util.ToastUtils;

import com.obrifen.app.R;
import com.obrifen.app.user.order.LogisticsDetailActivity;

public class OrderView extends LinearLayout implements IOrderView {
    /**
     * Kept from the constructor so the click handlers can build Intents, start
     * LogisticsDetailActivity and show toasts.
     */
    private Context context;

    /** 购买日期、订单状态 */
    private TextView tvPayDesc;

    /**
     * Goods container that setOnGoodsCountListener hands to the caller, who adds the product views
     * into it.
     */
    private LinearLayout llContainer;

    private TextView tvSumMoney;
    private TextView tvTipMoney;

    private TextView tvPayDetail;
    private TextView tvPayStatus;

    /** 查看物流 */
    private TextView tv_lookLogistics;

    /** 等待付款 */
    private RelativeLayout rlayout_waitPay;

    /** 等待收货时商品父布局 */
    private RelativeLayout rlayout_waitReceiving;

    /** 交易成功时的商品父布局 */
    private RelativeLayout rlayout_dealSuccess;

    /** 退款 */
    private RelativeLayout rlayout_refund;

    /**
     * 删除订单
     */
    private TextView tv_deleteOrder;

    /**
     * 再次购买
     */
    private TextView tv_buyAgain1;

    /**
     * 提醒发货
     */
    private TextView tv_remind;

    /**
     * 取消订单
     */
    private TextView tv_cancelOrder;

    /**
     * 查看物流、再来一单、晒单
     */
    private TextView tv_lookLogistics1;
    /**
     * tv_buyAgain and tv_shareOrder get a logging handler from showDealSuccessLayout and a
     * callback handler from their own setters; whichever call runs last replaces the other.
     */
    private TextView tv_buyAgain;
    private TextView tv_shareOrder;
    private TextView tv_confirmReceiving;

    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. Inflating with attachToRoot false returns the inflated root
     * itself, so the findViewById calls search that tree, and addView later attaches it as this
     * layout's child.
     */
    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, this, false);

        tvPayDesc = (TextView) view.findViewById(R.id.tv_pay_desc);
        llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        tvSumMoney = (TextView) view.findViewById(R.id.tv_sum_money);
        tvTipMoney = (TextView) view.findViewById(R.id.tv_tip_money);
        tvPayDetail = (TextView) view.findViewById(R.id.tv_pay_detail);
        tvPayStatus = (TextView) view.findViewById(R.id.tv_pay_status);
        tv_lookLogistics = (TextView) view.findViewById(R.id.tv_lookLogistics);
        rlayout_waitPay = (RelativeLayout) view.findViewById(R.id.rlayout_waitPay);
        rlayout_waitReceiving = (RelativeLayout) view.findViewById(R.id.rlayout_waitReceiving);
        rlayout_dealSuccess = (RelativeLayout) view.findViewById(R.id.rlayout_dealSuccess);
        rlayout_refund = (RelativeLayout) view.findViewById(R.id.rlayout_refund);
        tv_deleteOrder = (TextView) view.findViewById(R.id.tv_deleteOrder);
        tv_buyAgain1 = (TextView) view.findViewById(R.id.tv_buyAgain1);
        tv_remind = (TextView) view.findViewById(R.id.tv_remind);
        tv_cancelOrder = (TextView) view.findViewById(R.id.tv_cancelOrder);
        tv_lookLogistics1 = (TextView) view.findViewById(R.id.tv_lookLogistics1);
        tv_buyAgain = (TextView) view.findViewById(R.id.tv_buyAgain);
        tv_shareOrder = (TextView) view.findViewById(R.id.tv_shareOrder);
        tv_confirmReceiving = (TextView) view.findViewById(R.id.tv_confirmReceiving);

        // Without this the inflated row is never part of the view hierarchy, and none of the
        // cached views would be drawn.
        addView(view);
    }

    // 购买时间、交易成功
    @Override
    public void setPayDesc(String payDesc) {
        // Null or empty text clears the previous value, so a recycled row shows no stale text.
        tvPayDesc.setText(payDesc);
    }

    // 合计
    @Override
    public void setSumMoney(String sumMoney) {
        // Empty or null input leaves the previous text in place rather than clearing it, unlike
        // setPayDesc; for example "128.00" shows as 合计：¥128.00.
        if (!TextUtils.isEmpty(sumMoney))
            tvSumMoney.setText("合计：¥" + sumMoney);
    }

    // 运费
    @Override
    public void setTipMoney(String tipMoney) {
        // Same empty guard as setSumMoney; "10" becomes （含运费¥10）.
        if (!TextUtils.isEmpty(tipMoney))
            tvTipMoney.setText("（含运费¥" + tipMoney + "）");
    }

    @Override
    public void setPayStatus(String payStatus) {
        // Text is set as given, so null or empty input clears the label.
        tvPayStatus.setText(payStatus);
    }

    // 支付详情
    public void setPayDetail(String payDetail) {
        tvPayDetail.setText(payDetail);
    }

    @Override
    public void setOnPayDetailClickListeren(final OnPayDetailClickListeren onPayDetailClickListeren) {
        // Each call replaces the label's previous click listener; the callback receives the
        // clicked TextView as its view.
        tvPayDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayDetailClickListeren.onPayDetailClick(v);
            }
        });
    }

    @Override
    public void showPayDetail(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden label takes no space in the row.
        tvPayDetail.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void showPayStatus(boolean isShow) {
        tvPayStatus.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void setOnPayStatusClickListeren(final IOrderView.OnPayStatusClickListeren onPayStatusClickListeren) {
        // A null listener is ignored, so any handler attached earlier to the status label stays in
        // place.
        if (onPayStatusClickListeren != null)
            tvPayStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPayStatusClickListeren.onPayStatusClick(v);
                }
            });
    }

    /**
     * 取消订单
     */
    public void setOnCancelOrderListener() {
        tv_cancelOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "cancelOrder");
            }
        });
    }

    // 手动添加布局
    @Override
    public void setOnGoodsCountListener(final OnGoodsCountListener onGoodsCountListener) {
        // The callback runs at once, during this call, not on a click: the caller gets the
        // container and fills it now. Nothing here clears the container first, so a repeated call
        // sees the children added earlier.
        if (onGoodsCountListener != null)
            onGoodsCountListener.onGoodsCount(llContainer);
    }

    /**
     * 查看物流详情监听
     */
    public void setOnLookLogisticsDetailListener(final Bundle bundle) {
        // The Bundle is captured by reference and copied into the Intent's extras only when the
        // button is clicked, so changes made to it before the click reach the activity.
        tv_lookLogistics.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows only the remind button, or nothing when false. A tap shows a centred toast and does
     * not call back to the caller.
     */
    public void showRemindButton(boolean isShowRemindButton) {
        tv_remind.setVisibility(isShowRemindButton ? VISIBLE : GONE);
        rlayout_dealSuccess.setVisibility(GONE);
        rlayout_waitPay.setVisibility(GONE);
        rlayout_refund.setVisibility(GONE);
        rlayout_waitReceiving.setVisibility(GONE);
        tv_remind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showCenter(context, "提醒成功", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Passing false hides every state element, because the other four are forced to GONE
     * regardless of the flag.
     */
    public void showWaitPayButton(boolean isShowWaitPayButton) {
        rlayout_waitPay.setVisibility(isShowWaitPayButton ? VISIBLE : GONE);
        tv_remind.setVisibility(GONE);
        rlayout_dealSuccess.setVisibility(GONE);
        rlayout_refund.setVisibility(GONE);
        rlayout_waitReceiving.setVisibility(GONE);
    }

    /**
     * 交易成功时布局
     */
    public void showDealSuccessLayout(boolean isShowDealSuccessLayout, final Bundle bundle) {
        // Besides toggling the panel, this wires its logistics button to LogisticsDetailActivity
        // with the given Bundle. It also gives buy-again and share-order logging handlers, so call
        // setOnBuyAgainInDealSuccessClickListener and setOnShareOrderClickListener after this, or
        // their callbacks are replaced.
        rlayout_dealSuccess.setVisibility(isShowDealSuccessLayout ? VISIBLE : GONE);
        tv_remind.setVisibility(GONE);
        rlayout_waitPay.setVisibility(GONE);
        rlayout_refund.setVisibility(GONE);
        rlayout_waitReceiving.setVisibility(GONE);
        tv_lookLogistics1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        tv_buyAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "buyAgain");
            }
        });
        tv_shareOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "shareOrder");
            }
        });
    }

    /**
     * 等待收货
     */
    public void showWaitReceivingLayout(boolean isShowWaitReceivingLayout) {
        // Confirm-receiving gets a handler here that only writes a log line; no caller callback is
        // offered for it.
        rlayout_waitReceiving.setVisibility(isShowWaitReceivingLayout ? VISIBLE : GONE);
        rlayout_dealSuccess.setVisibility(GONE);
        tv_remind.setVisibility(GONE);
        rlayout_waitPay.setVisibility(GONE);
        rlayout_refund.setVisibility(GONE);
        tv_confirmReceiving.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "confirmReceiving");
            }
        });
    }

    /**
     * Only visibility changes here; no listener is attached to the refund panel.
     */
    public void showRefundLayout(boolean isShowRefundLayout) {
        rlayout_refund.setVisibility(isShowRefundLayout ? VISIBLE : GONE);
        rlayout_dealSuccess.setVisibility(GONE);
        tv_remind.setVisibility(GONE);
        rlayout_waitPay.setVisibility(GONE);
        rlayout_waitReceiving.setVisibility(GONE);
    }

    /**
     * 删除订单
     */
    public void setOnDeleteOrderClickListener(final OnDeleteOrderClickListener onDeleteOrderClickListener) {
        // The null check runs at click time, so with a null listener a tap does nothing.
        tv_deleteOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteOrderClickListener != null) {
                    onDeleteOrderClickListener.onDeleteOrder();
                }
            }
        });
    }

    /**
     * 交易成功时再次购买
     */
    public void setOnBuyAgainInDealSuccessClickListener(final OnBuyAgainInDealSuccessClickListener onBuyAgainInDealSuccessClickListener) {
        // Replaces the handler that showDealSuccessLayout puts on tv_buyAgain; if
        // showDealSuccessLayout runs after this, this callback is lost.
        tv_buyAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuyAgainInDealSuccessClickListener != null) {
                    onBuyAgainInDealSuccessClickListener.onBuyAgainInDealSuccess();
                }
            }
        });
    }

    /**
     * 晒单
     */
    public void setOnShareOrderClickListener(final OnShareOrderClickListener onShareOrderClickListener) {
        // Same ordering rule as buy-again: a later showDealSuccessLayout call replaces this
        // handler with a logging one.
        tv_shareOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareOrderClickListener != null) {
                    onShareOrderClickListener.onShareOrder();
                }
            }
        });
    }

    /**
     * 交易失败时再次购买
     */
    public void setOnBuyAgainInDealFailureClickListener(final OnBuyAgainInDealFailureClickListener onBuyAgainInDealFailureClickListener) {
        // tv_buyAgain1 is a separate button from tv_buyAgain, so no show… method overwrites this
        // handler.
        tv_buyAgain1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuyAgainInDealFailureClickListener != null) {
                    onBuyAgainInDealFailureClickListener.onBuyAgainInDealFailure();
                }
            }
        });
    }

    /**
     * These callbacks take no arguments, so a listener must itself capture which order the row
     * shows.
     */
    public interface OnDeleteOrderClickListener {
        void onDeleteOrder();
    }

    public interface OnBuyAgainInDealSuccessClickListener {
        void onBuyAgainInDealSuccess();
    }

    public interface OnShareOrderClickListener {
        void onShareOrder();
    }

    public interface OnBuyAgainInDealFailureClickListener {
        void onBuyAgainInDealFailure();
    }
}
