/*
 * Shows followed live streams in a two-column grid. It loads page PAGE from AnchorManager on
 * start, on pull-to-refresh, and when the network-error panel is tapped. Each load runs on an IO
 * thread and reports back on the main thread, which then shows one of four panels: empty, network
 * error, grid content or loading spinner. Fetched items are kept in hotAnchorSummaryList, and when
 * a load fails, its size decides which panel appears. Every subscription goes into a
 * CompositeSubscription that onDestroy unsubscribes.
 */
package com.obrifen.app.home;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import cn.evmerix.base.util.NetUtils;

import com.obrifen.app.R;
import com.obrifen.app.groups.fragment.adapter.HomeLiveCareAndHotAdapter;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.domain.AnchorManager;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeLiveAttentionFragment extends BaseFragment{

    private SwipeRefreshLayout srl_refresh;
    private SwipeMenuRecyclerView smrv_careAndHotLive;
    private HomeLiveCareAndHotAdapter liveAdapter;
    /**
     * Every request sends this page number. Nothing here changes it, so each load, including
     * refreshes, asks for page 1.
     */
    private int PAGE= 1;
    private CompositeSubscription compositeSubscription;
    private AnchorManager anchorManager;
    private List<HotAnchorSummary> hotAnchorSummaryList;
    private RelativeLayout loading,rlayout_empty,rlayout_networkException;

    public static HomeLiveAttentionFragment newInstance() {
        HomeLiveAttentionFragment fragment = new HomeLiveAttentionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_live_care_and_hot;
    }

    @Override
    protected void initViews(View rootView) {
        srl_refresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        smrv_careAndHotLive = (SwipeMenuRecyclerView) rootView.findViewById(R.id.smrv_careAndHotLive);
        loading = (RelativeLayout) rootView.findViewById(R.id.rlayout_loading);
        rlayout_networkException = (RelativeLayout) rootView.findViewById(R.id.rlayout_networkException);
        rlayout_empty = (RelativeLayout) rootView.findViewById(R.id.rlayout_empty);
        liveAdapter = new HomeLiveCareAndHotAdapter(getActivity());
        smrv_careAndHotLive.setLayoutManager(new GridLayoutManager(getActivity(),2));
        smrv_careAndHotLive.setAdapter(liveAdapter);

        // The composite is created before the first getLiveCareData call below, which adds to it
        // straight away.
        compositeSubscription = new CompositeSubscription();
        anchorManager = new AnchorManager();
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveCareData();
            }
        });
        // The list must exist before the first load, because the callbacks in getLiveCareData read
        // its size.
        hotAnchorSummaryList = new ArrayList<>();
        // Only the spinner is shown for the first load. onCompleted hides it, and so does the
        // panel choice in both onNext and onError.
        loading.setVisibility(View.VISIBLE);
        getLiveCareData();


        rlayout_networkException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap retries only while a network is available; otherwise it does nothing.
                // Setting the panels after starting the load is fine, because results arrive later
                // on the main thread.
                if(NetUtils.isNetworkAvailable(getActivity())){
                    getLiveCareData();
                    setRelativeViewVisibile(View.GONE,View.GONE,View.GONE,View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void getLiveCareData(){
        // subscribeOn runs the request on an IO thread, and observeOn delivers every callback on
        // the main thread, so the callbacks below can touch views directly.
        Subscription subscriptions  = anchorManager.loadFollowedLives(PAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<HotAnchorSummary>>>() {
                    @Override
                    public void onCompleted() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        srl_refresh.setRefreshing(false);
                        // With no network and nothing loaded, the network-error panel appears.
                        // With a network but nothing loaded, the empty panel appears. If earlier
                        // items exist, the grid stays visible with its old data.
                        if(!NetUtils.isNetworkAvailable(getActivity()) && hotAnchorSummaryList.size() <= 0){
                            setRelativeViewVisibile(View.GONE,View.VISIBLE,View.GONE,View.GONE);
                        }else{
                            if(hotAnchorSummaryList.size() <= 0){
                                setRelativeViewVisibile(View.VISIBLE,View.GONE,View.GONE,View.GONE);
                            }else{
                                setRelativeViewVisibile(View.GONE,View.GONE,View.VISIBLE,View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<HotAnchorSummary>> listBaseResponse) {
                        // Only a non-null response with at least one item replaces the list. A
                        // null response, null data or an empty list shows the empty panel and
                        // leaves hotAnchorSummaryList and the adapter unchanged.
                        if(listBaseResponse != null && listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0){
                            setRelativeViewVisibile(View.GONE,View.GONE,View.VISIBLE,View.GONE);
                            // Clearing before addAll makes each successful load replace the shown
                            // items instead of appending to them, which matches the fixed page 1.
                            hotAnchorSummaryList.clear();
                            hotAnchorSummaryList.addAll(listBaseResponse.getData());
                            liveAdapter.setHotAnchorSummaryList(hotAnchorSummaryList);
                            srl_refresh.setRefreshing(false);
                        }else{
                            setRelativeViewVisibile(View.VISIBLE,View.GONE,View.GONE,View.GONE);
                            srl_refresh.setRefreshing(false);
                        }
                    }
                });
        // Tracking the subscription lets onDestroy cancel a pending load, so its callbacks are no
        // longer delivered after the fragment is destroyed.
        compositeSubscription.add(subscriptions);
    }

    /**
     * 设置view显示状态
     * @param isEmptyVisible
     * @param isNetworkExceptionVisible
     * @param isContentVisible
     * @param isLoadingVisible
     */
    private void setRelativeViewVisibile(int isEmptyVisible,int isNetworkExceptionVisible,int isContentVisible,int isLoadingVisible){
        // The arguments are View visibility constants in the order empty, network error, grid,
        // loading, which differs from the order in which the fields are declared.
        rlayout_empty.setVisibility(isEmptyVisible);
        rlayout_networkException.setVisibility(isNetworkExceptionVisible);
        smrv_careAndHotLive.setVisibility(isContentVisible);
        loading.setVisibility(isLoadingVisible);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels every load the fragment has started. After this call, CompositeSubscription
        // also unsubscribes at once any subscription added to it later.
        compositeSubscription.unsubscribe();
    }


}
