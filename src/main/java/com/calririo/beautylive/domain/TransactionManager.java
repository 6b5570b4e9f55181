package com.calririo.beautylive.domain;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.IncomeBean;
import com.calririo.beautylive.data.bean.transaction.RechargeInfo;
import com.calririo.beautylive.data.repository.SourceFactory;

import rx.Observable;

/**
 * Earnings and recharges, over ISource.
 */
public class TransactionManager {

    public Observable<BaseResponse<IncomeBean>> getIncomeBean() {
        return SourceFactory.create().getIncomeBean();
    }

    public Observable<BaseResponse<RechargeInfo>> getRechargeMap() {
        return SourceFactory.create().getRechargeMap();
    }

    /**
     * Like generateRechargeOrder, but the order is made for WeChat Pay.
     */
    public Observable<BaseResponse<String>> generateRechargeWechat(String productId) {
        return SourceFactory.create().generateRechargeWechat(productId);
    }

    /**
     * An Alipay order for the product (its price names it); data is the order string to pay.
     */
    public Observable<BaseResponse<String>> generateRechargeOrder(String productId) {
        return SourceFactory.create().generateRechargeOrder(productId);
    }
}
