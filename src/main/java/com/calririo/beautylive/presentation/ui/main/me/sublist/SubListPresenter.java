/*
 * Picks the fans or follows endpoint from the type string and fetches one page. The result is
 * routed to the view by page number: page 1 shows either the list or the empty state, and later
 * pages append. Requests are registered with addSubscription, so they end with the presenter's
 * tasks.
 */
package com.calririo.beautylive.presentation.ui.main.me.sublist;

import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.PageBean;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.calririo.beautylive.presentation.ui.main.me.IUserList;

import rx.Observable;

/**
 * Pages of a user's fans or follows: page 1 replaces the list, later pages append.
 */
public class SubListPresenter extends BasePresenter<IUserList> {

    public SubListPresenter(IUserList uiInterface) {
        super(uiInterface);
    }

    public void loadUsers(String userId, String type, final int page) {
        // Any type other than KEY_FANS, null included, loads the users this user follows.
        Observable<BaseResponse<PageBean<AnchorSummary>>> source = SubListActivity.KEY_FANS.equals(type)
                ? SourceFactory.create().getUserFans(userId, page) : SourceFactory.create().getUserStars(userId, page);
        addSubscription(source.compose(BasePresenter.<BaseResponse<PageBean<AnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                        PageBean<AnchorSummary> data = response.getData();
                        // On page 1, a missing page, a missing list or an empty list all show the
                        // empty state rather than an empty list.
                        if (page == 1 && (data == null || data.getList() == null || data.getList().isEmpty())) {
                            getUiInterface().showEmptyResult();
                        } else if (page == 1) {
                            getUiInterface().showData(data.getList());
                        } else if (data != null && data.getList() != null) {
                            getUiInterface().appendData(data.getList());
                        }
                    }
                }));
    }
}
