/*
 * Shows recommended videos in a two-column grid, fetched through ApiFactory.VideoHomePage with the
 * page number held in PAGE. A pull resets PAGE to 1, and a scroll to the end raises it before
 * fetching. Each fetch records the page it asked for, so that late answers can be recognised.
 * Results collect in listBeens, which page 1 clears, and the whole list is handed to the adapter
 * each time. The load-more footer is told whether the list is empty and whether more pages remain.
 * Every subscription is held in one CompositeSubscription that is released in onDestroy.
 */
package com.obrifen.app.video.recommend;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.evmerix.data.data.bean.user.VideoList;

import com.ApiFactory;
import com.obrifen.app.R;
import com.obrifen.app.video.adapter.HomeVideoHotAdapter;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 视频-推荐: the recommended videos in two columns, refreshed by pull, paged by scrolling.
 */
public class HomeVideoRecommendFragment extends BaseFragment {
    /**
     * The page currently wanted: 1 after a refresh, raised by load-more, and lowered again when
     * that page fails.
     */
    private int PAGE = 1;
    private SwipeRefreshLayout srl_refresh;
    private SwipeMenuRecyclerView smrv_hotVideos;
    private View loading;
    private View rlayout_empty;
    private final List<VideoList.ListBean> listBeens = new ArrayList<>();
    private HomeVideoHotAdapter homeVideoHotAdapter;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_video_hot;
    }

    @Override
    protected void initViews(View view) {
        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        smrv_hotVideos = (SwipeMenuRecyclerView) view.findViewById(R.id.smrv_hotVideos);
        loading = view.findViewById(R.id.rlayout_loading);
        rlayout_empty = view.findViewById(R.id.rlayout_empty);
        srl_refresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        homeVideoHotAdapter = new HomeVideoHotAdapter(getActivity());
        smrv_hotVideos.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        smrv_hotVideos.useDefaultLoadMore();
        smrv_hotVideos.setAdapter(homeVideoHotAdapter);
        smrv_hotVideos.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE++;
                getVideoData();
            }
        });
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PAGE = 1;
                getVideoData();
            }
        });
        // The full-screen loading view is shown only for this first request; the first completion
        // or error hides it.
        loading.setVisibility(View.VISIBLE);
        getVideoData();
    }

    private void getVideoData() {
        // Snapshot of the page this request is for, because PAGE may change before the answer
        // arrives, for example when a refresh happens during a load-more.
        final int page = PAGE;
        compositeSubscription.add(ApiFactory.VideoHomePage("1", "20", PAGE).subscribe(new Subscriber<VideoList>() {
            @Override
            public void onCompleted() {
                // Runs after onNext on success and is also called from onError, so both outcomes
                // hide the loading view and stop the refresh spinner.
                loading.setVisibility(View.GONE);
                srl_refresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
                // A failed request that no longer matches PAGE must not move PAGE again. An
                // example is page 3 failing after a refresh has reset PAGE to 1.
                if (page != PAGE) {
                    return;
                }
                // Steps back after a failed load-more so the next scroll asks for the same page
                // again; page 1 stays at 1.
                if (PAGE > 1) {
                    PAGE--;
                }
                // The second argument stays true, so the footer can still try to load more after
                // the failure.
                smrv_hotVideos.loadMoreFinish(listBeens.isEmpty(), true);
            }

            @Override
            public void onNext(VideoList list) {
                // An answer for a page above the current one is stale, such as page 3 arriving
                // after a refresh set PAGE to 1, and it is dropped. An answer for an equal or
                // lower page is still used.
                if (page > PAGE) {
                    return;
                }
                if (page == 1) {
                    // Page 1 replaces the list, so a refresh does not append duplicates.
                    listBeens.clear();
                }
                // A null list adds nothing, but the empty view and footer below are still updated.
                if (list.list != null) {
                    listBeens.addAll(list.list);
                }
                homeVideoHotAdapter.setListBeens(listBeens);
                rlayout_empty.setVisibility(listBeens.isEmpty() ? View.VISIBLE : View.GONE);
                // More pages remain while page is below last_page: page 2 of 5 keeps load-more on,
                // and page 5 of 5 ends it.
                smrv_hotVideos.loadMoreFinish(listBeens.isEmpty(), page < list.last_page);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }
}
