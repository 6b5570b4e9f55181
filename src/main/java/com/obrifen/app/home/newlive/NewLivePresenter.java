/*
 * Loads pages of Index2 items through SourceFactory's loadHotAnchors and hands them to the view:
 * getData sends page 1 to replace the list, and loadMore sends later pages to be appended. Each
 * request runs on an io thread and delivers on the Android main thread, so all view calls happen
 * there, and each subscription is passed to addSubscription. Both paths drop the first element of
 * every response. A null response, or one with fewer than two elements, ends paging.
 */
package com.obrifen.app.home.newlive;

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

public class NewLivePresenter extends BasePresenterImpl<NewLiveContract.View> implements NewLiveContract.Presenter {
    @Override
    public void getData(int page) {
        // The first argument is always 1; only page varies between requests.
        Subscription subscription = SourceFactory.create().loadHotAnchors(1, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Index2>>() {
                    @Override
                    public void onCompleted() {
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed refresh only stops the spinner; the list and the load-more
                        // state stay as they were.
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Index2> index2s) {

                        // With 11 items, the first is removed and the other 10 shown; a single
                        // item or an empty list shows nothing, calls loadMoreFinish(false, false)
                        // and leaves the current list on screen.
                        if (index2s != null && index2s.size() > 1) {
                            index2s.remove(0);
                            mView.showData(index2s);
                            mView.loadMoreFinish(false, true);
                        } else {
                            mView.loadMoreFinish(false, false);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @NonNull
    protected void loadMore(int page) {
        Subscription subscription = SourceFactory.create().loadHotAnchors(1, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Index2>>() {
                    @Override
                    public void onCompleted() {
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.setRefreshing(false);
                        // Keeps hasMore true after a failure so that scrolling to the end can try
                        // again; showMoreData never ran, so page is unchanged and the same page is
                        // asked for.
                        mView.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onNext(List<Index2> index2s) {
                        if (index2s != null && index2s.size() > 1) {
                            index2s.remove(0);
                            // showMoreData both appends the items and advances the fragment's page
                            // counter.
                            mView.showMoreData(index2s);
                            mView.loadMoreFinish(false, true);
                        } else {
                            mView.loadMoreFinish(false, false);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void setGroupBuyingRepository(GroupBuyingRepository groupBuyingRepository) {
    }
}
