/*
 * Fetches recommendation pages on an IO thread and delivers them to the view on the main thread,
 * registering each subscription through addSubscription. getData loads index data and replaces the
 * view's list. loadMore loads hot anchors, drops the first entry and appends the rest. Both paths
 * stop the refresh spinner on completion or error, and on each result they report through
 * loadMoreFinish whether more pages exist.
 */
package com.obrifen.app.live.remmend;

import android.support.annotation.NonNull;

import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;

import com.obrifen.app.base.mvp.BasePresenterImpl;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.repository.SourceFactory;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveRecommendPresenter extends BasePresenterImpl<LiveRecommendContract.View> implements LiveRecommendContract.Presenter {


    @Override
    public void setGroupBuyingRepository(GroupBuyingRepository groupBuyingRepository) {

    }

    @Override
    public void getData(int pos) {
        Subscription subscrible = SourceFactory.create().getIndexData(pos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Index2>>() {
                    @Override
                    public void onCompleted() {
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Index2> index2s) {
                        // A null or empty first page ends load-more and leaves the current list on
                        // screen.
                        if (null == index2s || index2s.isEmpty()) {
                            mView.loadMoreFinish(false, false);
                        } else {
                            mView.showData(index2s);
                            mView.loadMoreFinish(false, true);
                        }
                    }
                });
        addSubscription(subscrible);
    }


    @NonNull
    protected void loadMore(int page) {
        Subscription subscribe = SourceFactory.create().loadHotAnchors(0, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Index2>>() {
                    @Override
                    public void onCompleted() {
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setRefreshing(false);
                        // Keeps load-more enabled with hasMore true after a failure. The
                        // fragment's page has not advanced, so the next attempt asks for the same
                        // page.
                        mView.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onNext(List<Index2> simpleAnchors) {

                        // One item or fewer counts as the end, since dropping the first entry
                        // would leave nothing. For example, a size of 1 ends the list, while a
                        // size of 5 appends 4.
                        if (simpleAnchors == null || simpleAnchors.size() <= 1) {
                            mView.loadMoreFinish(false, false);
                            return;
                        }
                        // Removes the list's first entry in place before it is handed to the view.
                        simpleAnchors.remove(0);
                        mView.showMoreData(simpleAnchors);
                        mView.loadMoreFinish(false, true);
                    }
                });
        addSubscription(subscribe);
    }
}
