/*
 * Loads goods for the list view on an IO thread and delivers the results on the main thread.
 * getData zips the banner list with page 1 of the goods, attaches the banners to the first goods
 * item, and replaces the view's rows. getGoods fetches one page, drops its first item and appends
 * the rest. Both methods use the footer's hasMore flag to tell the view whether paging should
 * continue.
 */
package com.obrifen.app.buy;

import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.base.mvp.BasePresenterImpl;
import com.calririo.beautylive.data.repository.SourceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ExplosiveGoodsPresenter extends BasePresenterImpl<ExplosiveGoodsContract.View>
        implements ExplosiveGoodsContract.Presenter {
    @Override
    public void getData() {
        Observable<List<Banner>> listObervable = SourceFactory.create().slideShow("1");
        Observable<List<GoodsBean>> listObervable1 = SourceFactory.create().getRecommendGoodsList(1, "");

        // zip emits only once both sources have emitted, and pairs their first results.
        Observable.zip(listObervable,
                listObervable1,
                new Func2<List<Banner>,
                        List<GoodsBean>, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> call(List<Banner> banners, List<GoodsBean> goodsBeen) {
                        List<GoodsBean> goodsList = goodsBeen;
                        // 轮播图挂在第一个商品上
                        goodsList.get(0).setBannerList((ArrayList<Banner>) banners);
                        return goodsList;
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<GoodsBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner stops; the rows and the footer stay as they were.
                mView.setRefreshing(false);
            }

            @Override
            public void onNext(List<GoodsBean> data) {
                // A null or empty first page shows nothing new and marks the footer as having no
                // more pages.
                if (data != null && data.size() > 0) {
                    mView.showData(data);
                    mView.loadMoreFinish(false, true);
                } else {
                    mView.loadMoreFinish(false, false);
                }

                mView.setRefreshing(false);
            }
        });
    }

    @Override
    public void getGoods(int page) {
        // The refresh spinner also shows during load-more; it is cleared in onCompleted or
        // onError.
        mView.setRefreshing(true);
        SourceFactory.create().getRecommendGoodsList(page, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GoodsBean>>() {
                    @Override
                    public void onCompleted() {
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setRefreshing(false);
                        // The footer is left at hasMore, and the view's page is not raised, so the
                        // next load-more asks for the same page again.
                        mView.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onNext(List<GoodsBean> datas) {
                        // Pages need at least two items. For example, 10 items come back, the
                        // first is removed and 9 are appended. A page with one item or none marks
                        // the footer as having no more pages.
                        if (datas != null && datas.size() > 1) {
                            datas.remove(0);
                            mView.showMoreData(datas);
                            mView.loadMoreFinish(false, true);
                        } else {
                            mView.loadMoreFinish(false, false);
                        }
                    }
                });
    }


}
