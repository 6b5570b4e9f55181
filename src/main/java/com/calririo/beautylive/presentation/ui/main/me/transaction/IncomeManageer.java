/*
 * Forwards withdrawal requests unchanged to the data source from SourceFactory.create() and
 * returns that Observable without choosing threads; IncomePresenter sets the schedulers.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;

import rx.Observable;

public class IncomeManageer {
    public Observable<BaseResponse<String>> postInfo(String token, String uid, int cash, int type, String channelid,  String checkname, String phone) {
        return SourceFactory.create().postInfo(token,uid,cash,type,channelid,checkname,phone);
    }
}
