/*
 * Defines the calls the vote recharge presenter makes on its screen. They cover balance and
 * price-list display, messages for success, processing, failure and cancellation, payCancle, and
 * setters that hand over the payment request and its result.
 */
package com.obrifen.app.home.vote;

import cn.evmerix.data.data.bean.user.VotePaymentResult;

import com.obrifen.app.home.vote.bean.VotePayment;
import com.calririo.beautylive.data.bean.transaction.RechargeMapItem;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VoteRechargeInterface  extends BaseUiInterface{
    void showBalance(double amount);

    void showRechargeList(List<RechargeMapItem> items);

    void showRechargeSuccess();

    void showRechargeProcessing();

    void showRechargeFailed(String payResultStatus, String payResultMemo);

    void payCancle();

    void showPayCancelled();

    void setVotePayment(VotePayment votePayment);

    void setVotePaymentResult(VotePaymentResult datas);
}
