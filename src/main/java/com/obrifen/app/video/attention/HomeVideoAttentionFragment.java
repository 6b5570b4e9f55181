/*
 * Shows the followed videos from the home video feed in a two-column grid, with paging,
 * pull-to-refresh and separate loading, empty and network-error views. Each request asks
 * ApiFactory.VideoHomePage for page PAGE and keeps only the items whose isAttention is 1. Those
 * items are appended to listBeens, and the same list is handed to HomeVideoHotAdapter. A refresh,
 * or a retry from the network view, resets PAGE to 1 and clears the list first. Load-more raises
 * PAGE, and a failed request lowers it again. Every request subscription is added to
 * compositeSubscription, which is unsubscribed in onDestroyView.
 */
package com.obrifen.app.video.attention;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.evmerix.base.util.NetUtils;
import cn.evmerix.data.data.bean.user.VideoList;

import com.ApiFactory;
import com.obrifen.app.R;
import com.obrifen.app.video.adapter.HomeVideoHotAdapter;
import com.calririo.beautylive.domain.AnchorManager;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class HomeVideoAttentionFragment extends BaseFragment {
    /**
     * The 1-based page to request next. Refresh, load-more, the retry click and the error rollback
     * all change it.
     */
    private int PAGE = 1;
    private SwipeRefreshLayout srl_refresh;
    private SwipeMenuRecyclerView smrv_hotVideos;

    /**
     * The same list object is passed to the adapter, so clearing it here also empties the
     * adapter's data before the next redraw.
     */
    private List<VideoList.ListBean> listBeens;
    private HomeVideoHotAdapter homeVideoHotAdapter;
    private RelativeLayout loading;
    private RelativeLayout rlayout_empty;
    private RelativeLayout rlayout_networkException;

    private CompositeSubscription compositeSubscription;
    private AnchorManager anchorManager;

    public static HomeVideoAttentionFragment newInstance() {
        return new HomeVideoAttentionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_video_hot;
    }

    @Override
    protected void initViews(View view) {

        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        smrv_hotVideos = (SwipeMenuRecyclerView) view.findViewById(R.id.smrv_hotVideos);
        // Tints the refresh spinner with the app's primary color.
        srl_refresh.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.colorPrimary));

        loading = (RelativeLayout) view.findViewById(R.id.rlayout_loading);
        rlayout_networkException = (RelativeLayout) view.findViewById(R.id.rlayout_networkException);
        rlayout_empty = (RelativeLayout) view.findViewById(R.id.rlayout_empty);

        homeVideoHotAdapter = new HomeVideoHotAdapter(getActivity());
        // Two columns per row, and the adapter draws the first card with a taller cover.
        smrv_hotVideos.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        smrv_hotVideos.useDefaultLoadMore();
        smrv_hotVideos.setAdapter(homeVideoHotAdapter);

        smrv_hotVideos.setLoadMoreListener(mLoadMoreListener);

        compositeSubscription = new CompositeSubscription();
        anchorManager = new AnchorManager();

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PAGE = 1;
                // Clears the old items before fetching page 1, so the refreshed page replaces the
                // old items instead of being added after them.
                listBeens.clear();
                getVideoHotData();
            }
        });

        loading.setVisibility(View.VISIBLE);
        // Created before the first fetch, because onNext and onError read its size.
        listBeens = new ArrayList<>();
        getVideoHotData();
        // The loader's second argument, true, marks that more pages can still load, so the footer
        // can start load-more.
        smrv_hotVideos.loadMoreFinish(false, true);

        rlayout_networkException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A retry happens only when a network is available; otherwise the click does
                // nothing and the error view stays.
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    PAGE = 1;
                    listBeens.clear();
                    getVideoHotData();
                    // Shows only the loading view while the retry request is in flight.
                    setRelativeViewVisibile(View.GONE, View.GONE, View.GONE, View.VISIBLE);
                }
            }
        });

    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Moves to the next page before fetching it; onError moves it back if that request
            // fails.
            PAGE++;
            getVideoHotData();
        }
    };

    public void getVideoHotData() {
        Subscription subscription = ApiFactory.VideoHomePage("0","20",PAGE)
                .subscribe(new Subscriber<VideoList>() {
                    @Override
                    public void onCompleted() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setVisibility(View.GONE);
                        srl_refresh.setRefreshing(false);
                        // Lowering PAGE after a failed load-more means the next scroll asks for
                        // the same page again; PAGE never drops below 1.
                        if (PAGE > 1) {
                            PAGE--;
                        }
                        smrv_hotVideos.loadMoreFinish(false, true);
                        // With no network and nothing loaded, the network error view is shown.
                        // With nothing loaded but a network, the empty view is shown. Otherwise
                        // the list already on screen stays visible.
                        if (!NetUtils.isNetworkAvailable(getActivity()) && listBeens.size() <= 0) {
                            setRelativeViewVisibile(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                        } else {
                            if (listBeens.size() <= 0) {
                                setRelativeViewVisibile(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                            } else {
                                setRelativeViewVisibile(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onNext(VideoList list) {
                        // A null or empty response falls through to the else branch, which handles
                        // it as the end of the data.
                        if (list != null && list.list != null && list.list.size() > 0) {
                            setRelativeViewVisibile(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                            smrv_hotVideos.loadMoreFinish(false, true);
                            List<VideoList.ListBean> listBeenList = new ArrayList<>();
                            for (VideoList.ListBean bean :
                                    list.list) {
                                // Only followed items are kept: a page of 20 items with 3 marked 1
                                // adds 3 rows.
                                if (bean.isAttention==1){
                                    listBeenList.add(bean);
                                }
                            }
                            Log.i("tmp", "onNext: size="+listBeenList.size());
                            listBeens.addAll(listBeenList);
                            // If a page has no followed items, the empty view is shown only when
                            // nothing has loaded yet, and the refresh indicator is cleared.
                            if (listBeenList.isEmpty()) {
                                srl_refresh.setRefreshing(false);
                                if (listBeens.isEmpty()) {
                                    setRelativeViewVisibile(View.VISIBLE,View.GONE,View.GONE,View.GONE);
                                }
                            }else {
                                // The adapter only needs a redraw when this page added items.
                                homeVideoHotAdapter.setListBeens(listBeens);
                                // The refresh spinner is cleared only for page 1; a load-more is
                                // ended by the loader call above.
                                if (PAGE == 1) {
                                    srl_refresh.setRefreshing(false);
                                }
                            }
                        } else {
                            // An empty first page shows the empty view. An empty later page tells
                            // the loader there is no more data and leaves PAGE as it is.
                            if (PAGE == 1) {
                                srl_refresh.setRefreshing(false);
                                setRelativeViewVisibile(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                            } else {
                                smrv_hotVideos.loadMoreFinish(false, false);
                            }
                        }
                    }
                });

        compositeSubscription.add(subscription);
    }

    /**
     * The arguments are visibilities for the empty view, the network error view, the video list
     * and the loading view, in that order.
     */
    private void setRelativeViewVisibile(int isEmptyVisible, int isNetworkExceptionVisible, int isContentVisible, int isLoadingVisible) {
        rlayout_empty.setVisibility(isEmptyVisible);
        rlayout_networkException.setVisibility(isNetworkExceptionVisible);
        smrv_hotVideos.setVisibility(isContentVisible);
        loading.setVisibility(isLoadingVisible);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops pending requests from touching views that are gone. In RxJava 1 any
        // subscription added after this point is unsubscribed at once.
        compositeSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Adds nothing of its own; it only calls the BaseFragment behavior.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
    }
}
