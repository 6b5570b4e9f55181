/*
 * Draws the footer of an order card and switches it between order states. The constructor inflates
 * one layout and caches every button and group. Each of five show methods then sets the visibility
 * of all five state groups. Click handling is wired per call: setter methods route taps to
 * caller-supplied callbacks, while the logistics and share buttons start activities directly with
 * data taken from the order bean passed in. Handlers from an earlier call stay attached until a
 * later call replaces them, so a reused view must be rebound for each order.
 */
package com.obrifen.app.view.myorderview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.http.bean.GroupBuyingBean.OderDetailBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderGoods;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderItemBean;

import com.obrifen.app.R;
import com.obrifen.app.user.order.LogisticsDetailActivity;
import com.obrifen.app.user.order.ShareOrderActivity;
import com.obrifen.app.utils.CommonUtil;

public class MyOrderFootViewImpl extends RelativeLayout implements MyOrderFootViewInter{

    private Context context;
    private TextView tvGoodsMessage;
    /**
     * The two LinearLayouts, the two RelativeLayouts on the line below and tv_remindSend are the
     * five state groups that the show methods toggle together.
     */
    private LinearLayout rlayout_refundAndDealFailure,  llayout_waitReceiving;
    private TextView tv_cancelOrder, tv_payNow, tv_deleteOrder1, tv_buyAgain1,  tv_remindSend,
            tv_lookLogistics, tv_lengthenReceiving, tv_confirmReceiving,tv_lookLogistics3;
    private RelativeLayout rlayout_waitPay, rlayout_dealSuccess;
    private TextView tv_deleteOrder2, tv_lookLogistics2, tv_buyAgain2, tv_shareOrder2;
    private OnOrderGrayViewClickListener grayViewClickListener;
    /**
     * Kept as a field because the anonymous click handler in setOnOrderRedViewClickListener reads
     * it at click time.
     */
    private OnOrderRedViewClickListener redViewClickListener;

    public MyOrderFootViewImpl(Context context) {
        this(context, null);
    }

    public MyOrderFootViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * The other constructors delegate here. The inflater comes from CommonUtil, not from the
     * context argument, and the context is kept only for starting activities from the click
     * handlers.
     */
    public MyOrderFootViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //初始化视图
        View copyView = CommonUtil.getInflate().inflate(R.layout.view_order_foot, this, false);
        tvGoodsMessage = (TextView) copyView.findViewById(R.id.tv_goods_message);
        tv_cancelOrder = (TextView) copyView.findViewById(R.id.tv_cancelOrder);
        tv_payNow = (TextView) copyView.findViewById(R.id.tv_payNow);
        tv_lookLogistics = (TextView)copyView.findViewById(R.id.tv_lookLogistics);
        rlayout_refundAndDealFailure = (LinearLayout) copyView.findViewById(R.id.rlayout_refundAndDealFailure);
        tv_deleteOrder1 = (TextView) copyView.findViewById(R.id.tv_deleteOrder1);
        tv_buyAgain1 = (TextView) copyView.findViewById(R.id.tv_buyAgain1);
        tv_remindSend = (TextView) copyView.findViewById(R.id.tv_remindSend);
        llayout_waitReceiving = (LinearLayout) copyView.findViewById(R.id.llayout_waitReceiving);
        tv_lengthenReceiving = (TextView)copyView.findViewById(R.id.tv_lengthenReceiving);
        tv_lookLogistics3 = (TextView)copyView.findViewById(R.id.tv_lookLogistics3);
        tv_confirmReceiving = (TextView) copyView.findViewById(R.id.tv_confirmReceiving);
        rlayout_dealSuccess = (RelativeLayout) copyView.findViewById(R.id.rlayout_dealSuccess);
        tv_deleteOrder2 = (TextView) copyView.findViewById(R.id.tv_deleteOrder2);
        tv_lookLogistics2 = (TextView)copyView.findViewById(R.id.tv_lookLogistics2);
        tv_buyAgain2 = (TextView) copyView.findViewById(R.id.tv_buyAgain2);
        tv_shareOrder2 = (TextView) copyView.findViewById(R.id.tv_shareOrder2);
        rlayout_waitPay = (RelativeLayout) copyView.findViewById(R.id.rlayout_waitPay);
        // The look-ups above already work before attachment because findViewById searches the
        // inflated tree itself; addView then makes that tree the single child of this
        // RelativeLayout.
        addView(copyView);
        initListener();
    }

    private void initListener() {


    }

    @Override
    public void setGoodsCountAndSumMoneyAndTip(int goodsCount, int sumMoney, double money) {
        // The text is replaced only when both count and subtotal are positive; otherwise the
        // previous text stays, which on a reused view may come from another order. Example: count
        // 2, subtotal 30, freight 5.0 gives 共2件商品 小计：¥30（含运费 ¥5.0）, and the freight prints with a
        // decimal point because it is a double.
        if (goodsCount > 0 && sumMoney > 0) {
            tvGoodsMessage.setText("共"+goodsCount+"件商品 小计：¥"+sumMoney+"（含运费 ¥"+money+"）");
        }
    }

    @Override
    public void setOrderGoodsMessageVisibility(boolean visibility) {

    }

    @Override
    public void setOrderGrayVisibility(boolean visibility) {

    }

    @Override
    public void setOrderRedVisibility(boolean visibility) {

    }

    /**
     * Only the top-level logistics button is toggled here; the logistics buttons inside the
     * receiving and success groups are not affected.
     */
    public void setLookLogisticsVisible(boolean visibility){
        tv_lookLogistics.setVisibility(visibility?VISIBLE:GONE);
    }

    @Override
    public void setOrderGrayText(String text) {
        // Null or empty text is ignored, so the button keeps its current label.
        if (!TextUtils.isEmpty(text))
            tv_cancelOrder.setText(text);
    }

    @Override
    public void setOrderRedText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_payNow.setText(text);
        }
    }

    @Override
    public void setOnOrderGrayViewClickListener(OnOrderGrayViewClickListener onOrderGrayViewClickListener) {
        this.grayViewClickListener = onOrderGrayViewClickListener;
    }

    /**
     * The callback is stored, and the click handler of tv_payNow is replaced.
     * setOnPayNowClickListener also sets a handler on tv_payNow, and whichever of the two is
     * called last is the one that runs. This handler does not null-check, so passing null here
     * makes a later tap throw.
     */
    @Override
    public void setOnOrderRedViewClickListener(OnOrderRedViewClickListener onOrderRedViewClickListener) {
        this.redViewClickListener = onOrderRedViewClickListener;
        tv_payNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                redViewClickListener.onRedViewClick(v);
            }
        });
    }

    /**
     * Like the setters below it, this replaces any earlier handler on the same button. A null
     * callback is tolerated and makes the tap do nothing.
     */
    @Override
    public void setOnDeleteOrderClickListener(final OnDeleteOrderClickListener onDeleteOrderClickListener) {
        tv_deleteOrder1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDeleteOrderClickListener) {
                    onDeleteOrderClickListener.onDeleteOrder();
                }
            }
        });
    }

    @Override
    public void setOnPayNowClickListener(final OnPayNowClickListener onPayNowClickListener) {
        tv_payNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onPayNowClickListener) {
                    onPayNowClickListener.onPayNow();
                }
            }
        });
    }

    @Override
    public void setOnRemindSendClickListener(final OnRemindSendClickListener remindSendClickListener) {
        tv_remindSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != remindSendClickListener) {
                    remindSendClickListener.onRemindSend();
                }
            }
        });
    }

    @Override
    public void setOnLengthenReceivingClickListener(final OnLengthenReceivingClickListener lengthenReceivingClickListener) {
        tv_lengthenReceiving.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != lengthenReceivingClickListener) {
                    lengthenReceivingClickListener.onLengthenReceiving();
                }
            }
        });
    }

    @Override
    public void setOnConfirmReceivingClickListener(final OnConfirmReceivingClickListener confirmReceivingClickListener) {
        tv_confirmReceiving.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != confirmReceivingClickListener) {
                    confirmReceivingClickListener.onConfirmReceiving();
                }
            }
        });
    }

    @Override
    public void setOnDeleteOrderInDealSuccessClickListener(final OnDeleteOrderInDealSuccessClickListener deleteOrderInDealSuccessClickListener) {
        tv_deleteOrder2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != deleteOrderInDealSuccessClickListener) {
                    deleteOrderInDealSuccessClickListener.onDeleteOrderInDealSuccess();
                }
            }
        });
    }

    @Override
    public void setOnBuyAgainInDealSuccessClickListener(final OnBuyAgainInDealSuccessClickListener buyAgainInDealSuccessClickListener) {
        tv_buyAgain2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != buyAgainInDealSuccessClickListener) {
                    buyAgainInDealSuccessClickListener.onBuyAgainInDealSucess();
                }
            }
        });
    }

    /**
     * tv_cancelOrder is the gray button whose text setOrderGrayText changes, so this callback
     * fires for whatever that label currently reads.
     */
    @Override
    public void setOnCancelOrderListener(final OnCancelOrderClickListener onCancelOrderListener) {
        tv_cancelOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelOrderListener) {
                    onCancelOrderListener.onCancelOrder();
                }
            }
        });
    }

    //查看物流详情
    public void clickLookLogisticsDetail(final OderDetailBean orderListBean){
        // The order number and first goods image are read now, not at tap time, so the intent
        // carries the values from this call. getGoods must hold at least one item, or get(0)
        // throws.
        String orderNo = orderListBean.getOrderSn();
        String goodsCover = orderListBean.getGoods().get(0).getGoodsImage();
        final Bundle bundle=new Bundle();
        bundle.putString("orderNo",orderNo);
        bundle.putString("goodsCover",goodsCover);
        // The extras keys orderNo and goodsCover are what this code hands to
        // LogisticsDetailActivity. showWaitReceivingLayout and showDealSuccessLayout build the
        // same pair for their own logistics buttons.
        tv_lookLogistics.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, LogisticsDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    //退款中或者交易失败
    public void showRefundAndDealFailure(boolean visibility,final OderDetailBean orderListBean){
        // Unlike the other show methods, this one lets the flag set its group's visibility, so
        // passing false hides all five groups.
        rlayout_refundAndDealFailure.setVisibility(visibility ? VISIBLE:GONE);
        tv_remindSend.setVisibility(GONE);
        rlayout_waitPay.setVisibility(GONE);
        rlayout_dealSuccess.setVisibility(GONE);
        llayout_waitReceiving.setVisibility(GONE);
        tv_buyAgain1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test","buyAgain");
            }
        });


    }
    //等待买家付款
    public void showWaitPayLayout(){
        // Each show method sets all five group visibilities, so after a series of calls the groups
        // show the state of the last one.
        rlayout_waitPay.setVisibility(VISIBLE);
        rlayout_refundAndDealFailure.setVisibility(GONE);
        tv_remindSend.setVisibility(GONE);
        rlayout_dealSuccess.setVisibility(GONE);
        llayout_waitReceiving.setVisibility(GONE);
    }

    //等待卖家发货
    public void showWaitSendLayout(){
        rlayout_waitPay.setVisibility(GONE);
        rlayout_refundAndDealFailure.setVisibility(GONE);
        // In this state the remind-send button on its own is the visible group.
        tv_remindSend.setVisibility(VISIBLE);
        rlayout_dealSuccess.setVisibility(GONE);
        llayout_waitReceiving.setVisibility(GONE);
    }

    //等待买家收货
    public void showWaitReceivingLayout(final OderDetailBean orderListBean){
        rlayout_waitPay.setVisibility(GONE);
        rlayout_refundAndDealFailure.setVisibility(GONE);
        tv_remindSend.setVisibility(GONE);
        rlayout_dealSuccess.setVisibility(GONE);
        llayout_waitReceiving.setVisibility(VISIBLE);
        //查看物流详情
        String orderNo = orderListBean.getOrderSn();
        String goodsCover = orderListBean.getGoods().get(0).getGoodsImage();
        // The bundle is built once per call and captured by the handler, so every tap on
        // tv_lookLogistics3 opens the order from this call.
        final Bundle bundle=new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("goodsCover", goodsCover);
        tv_lookLogistics3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, LogisticsDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    //交易完成
    public void showDealSuccessLayout(final OderDetailBean orderListBean){
        rlayout_waitPay.setVisibility(GONE);
        rlayout_refundAndDealFailure.setVisibility(GONE);
        tv_remindSend.setVisibility(GONE);
        rlayout_dealSuccess.setVisibility(VISIBLE);
        llayout_waitReceiving.setVisibility(GONE);
        // The logistics data is fixed here, while the share handler below reads orderListBean
        // again at tap time. Changes made to that bean after this call therefore reach only the
        // share screen.
        String orderNo = orderListBean.getOrderSn();
        String goodsCover = orderListBean.getGoods().get(0).getGoodsImage();
        final Bundle bundle=new Bundle();
        bundle.putString("orderNo",orderNo);
        bundle.putString("goodsCover",goodsCover);
        tv_lookLogistics2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, LogisticsDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        tv_shareOrder2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ShareOrderActivity.class);
                // This local bundle shadows the logistics bundle above and carries only the
                // serialized OrderItemBean under the key data.
                Bundle bundle = new Bundle();
                OrderItemBean orderItem=new OrderItemBean();
                // get(0) throws on an empty goods list. The null check covers only a null first
                // element, and in that case an empty OrderItemBean is still sent.
                OrderGoods orderGoods = orderListBean.getGoods().get(0);
                if (orderGoods != null) {
                    // createTime arrives as a string and is parsed to int. A value that is not a
                    // plain integer makes parseInt throw NumberFormatException, and the share
                    // screen is not opened.
                    orderItem.setCreateTime(Integer.parseInt(orderGoods.getCreateTime()));
                    orderItem.setGoodsId(orderGoods.getGoodsId());
                    orderItem.setGoodsImage(orderGoods.getGoodsImage());
                    orderItem.setGoodsPrice(String.valueOf(orderGoods.getGoodsPrice()) );
                    orderItem.setGoodsTitle(orderGoods.getGoodsTitle());
                    orderItem.setRealPrice(String.valueOf(orderGoods.getRealPrice()) );
                    orderItem.setNumber(orderGoods.getNumber());
                }
                bundle.putSerializable("data",orderItem);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


}
