/*
 * Fetches a user's profile by id through the source that SourceFactory.create() returns, as an
 * Observable the caller subscribes to.
 */
package com.calririo.beautylive.domain;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.SourceFactory;

import rx.Observable;

/**
 * The "me" screens' data, over ISource.
 */
public class MeFragmentManager {

    public Observable<BaseResponse<UserInfo>> getUserInfo(Integer userId) {
        return SourceFactory.create().getUserInfo(userId);
    }
}
