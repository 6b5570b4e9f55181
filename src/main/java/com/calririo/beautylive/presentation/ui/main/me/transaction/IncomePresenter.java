/*
 * Sends the withdrawal form to the server for the income screen and hands the reply back to it.
 * postInfo forwards the values to IncomeManageer, runs the request on an IO thread, and on success
 * passes the response message to getMsg on the main thread.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomePresenter extends BasePresenter<IncomeInterface> {
    IncomeManageer manageer = new IncomeManageer();

    protected IncomePresenter(IncomeInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Each call starts a new request, and its subscription is handed to addSubscription. Only the
     * success callback is overridden here; other outcomes are left to BaseObserver.
     */
    public void postInfo(String token, String uid, int cash, int type, String channelid,  String checkname, String phone) {
        Subscription subscription = manageer.postInfo(token, uid, cash, type, channelid, checkname,phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getMsg(response.getMsg());
                    }
                });
        addSubscription(subscription);
    }
}
