/*
 * Declares the contract for an order footer view: setters for the summary line, for button labels
 * and visibility, and for one callback per action button, plus the single-method callback
 * interfaces those setters take. MyOrderFootViewImpl implements it. Only the gray and red
 * callbacks receive anything, the tapped View, so the caller has to track which order a footer is
 * showing.
 */
package com.obrifen.app.view.myorderview;

import android.view.View;

public interface MyOrderFootViewInter {
    /**
     * goodsCount and sumMoney are ints while the freight amount is a double; the implementation
     * writes the text only when both ints are positive.
     */
    void setGoodsCountAndSumMoneyAndTip(int goodsCount, int sumMoney, double money);

    void setOrderGoodsMessageVisibility(boolean visibility);

    void setOrderGrayVisibility(boolean visibility);

    void setOrderRedVisibility(boolean visibility);

    void setOrderGrayText(String text);

    void setOrderRedText(String text);

    void setOnOrderGrayViewClickListener(OnOrderGrayViewClickListener onOrderGrayViewClickListener);

    void setOnOrderRedViewClickListener(OnOrderRedViewClickListener onOrderRedViewClickListener);

    void setOnDeleteOrderClickListener(OnDeleteOrderClickListener onDeleteOrderClickListener);

    void setOnPayNowClickListener(OnPayNowClickListener onPayNowClickListener);

    void setOnRemindSendClickListener(OnRemindSendClickListener onRemindSendClickListener);

    void setOnLengthenReceivingClickListener(OnLengthenReceivingClickListener onLengthenReceivingClickListener);

    void setOnConfirmReceivingClickListener(OnConfirmReceivingClickListener onConfirmReceivingClickListener);

    void setOnDeleteOrderInDealSuccessClickListener(OnDeleteOrderInDealSuccessClickListener onDeleteOrderInDealSuccessClickListener);

    void setOnBuyAgainInDealSuccessClickListener(OnBuyAgainInDealSuccessClickListener onBuyAgainInDealSuccessClickListener);

    void setOnCancelOrderListener(OnCancelOrderClickListener onCancelOrderListener);

    /**
     * This and the red-view interface are the only callbacks here whose method takes the clicked
     * View.
     */
    interface OnOrderGrayViewClickListener {
        void onGrayViewClick(View view);
    }

    interface OnOrderRedViewClickListener {
        void onRedViewClick(View view);
    }

    //删除订单
    interface OnDeleteOrderClickListener {
        void onDeleteOrder();
    }

    //立即付款
    interface OnPayNowClickListener {
        void onPayNow();
    }

    //提醒发货
    interface OnRemindSendClickListener {
        void onRemindSend();
    }

    //延长收货
    interface OnLengthenReceivingClickListener {
        void onLengthenReceiving();
    }


    //确认收货
    interface OnConfirmReceivingClickListener {
        void onConfirmReceiving();
    }

    //交易完成时，删除订单
    interface OnDeleteOrderInDealSuccessClickListener {
        void onDeleteOrderInDealSuccess();
    }

    //交易完成时，再次购买
    interface OnBuyAgainInDealSuccessClickListener {
        void onBuyAgainInDealSucess();
    }
    interface OnCancelOrderClickListener{
        void onCancelOrder();
    }
}
