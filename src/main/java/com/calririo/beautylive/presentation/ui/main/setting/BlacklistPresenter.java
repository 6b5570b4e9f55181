/*
 * Wraps two repository calls, each keyed by the user's token. getHitList delivers the list to
 * showResult, and removeHit passes only the response code to getRemoveHitCode. Both are registered
 * with addSubscription and report errors through BaseObserver with the view.
 */
package com.calririo.beautylive.presentation.ui.main.setting;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.room.HitList;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's blacklist (their token names it): load it, take a user off it.
 */
public class BlacklistPresenter extends BasePresenter<BlacklistInterface> {

    public BlacklistPresenter(BlacklistInterface uiInterface) {
        super(uiInterface);
    }

    public void updateInform(String token) {
        addSubscription(SourceFactory.create().getHitList(token)
                .compose(BasePresenter.<BaseResponse<List<HitList>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HitList>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HitList>> response) {
                        // A null data field becomes an empty list, so showResult never receives
                        // null.
                        getUiInterface().showResult(response.getData() == null ? new ArrayList<HitList>() : response.getData());
                    }
                }));
    }

    public void removeHit(String token, String userId) {
        addSubscription(SourceFactory.create().removeHit(token, userId)
                .compose(BasePresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Only the response code is forwarded; judging it and refreshing the list
                        // are left to the view.
                        getUiInterface().getRemoveHitCode(response.getCode());
                    }
                }));
    }
}
