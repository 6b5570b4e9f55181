/*
 * Carries a vote status string together with the payment result of the vote's generated order as
 * one mutable object; the constructor sets both, and each can be read or replaced later through
 * its getter and setter.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction.event;

import cn.evmerix.data.data.bean.user.VotePaymentResult;

/**
 * 投票类event
 */

public class VoteEvent {
    private String stati;//投票状态
    private VotePaymentResult votePaymentResult;//生成的订单号信息

    public VoteEvent(String stati, VotePaymentResult votePaymentResult) {
        this.stati = stati;
        this.votePaymentResult = votePaymentResult;
    }

    public String getStati() {
        return stati;
    }

    public void setStati(String stati) {
        this.stati = stati;
    }

    public VotePaymentResult getVotePaymentResult() {
        return votePaymentResult;
    }

    public void setVotePaymentResult(VotePaymentResult votePaymentResult) {
        this.votePaymentResult = votePaymentResult;
    }
}
