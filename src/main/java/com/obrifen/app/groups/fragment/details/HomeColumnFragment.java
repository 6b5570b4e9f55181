/*
 * Shows a paged list of column entries loaded from AnchorManager.getColumnVideo, with
 * pull-to-refresh, load-more, and switchable empty, network-error, loading and content layouts.
 * The fields pageNo, pageTotal and isLoadMore are shared by the refresh listener, the load-more
 * listener and the request subscriber. The listeners set the page and the mode, getColumnVideoData
 * requests the current pageNo with the login token, and the subscriber either replaces or appends
 * to allData before giving it to the adapter. Each request subscription is kept in
 * mCompositeSubscription, which is cleared when the view is destroyed.
 */
package com.obrifen.app.groups.fragment.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.NetUtils;
import cn.evmerix.data.data.bean.user.ColumnBean;

import com.obrifen.app.R;
import com.obrifen.app.groups.fragment.adapter.HomeColumnAdapter;
import com.calririo.beautylive.domain.AnchorManager;
import com.calririo.beautylive.domain.LocalDataManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页专栏
 */

public class HomeColumnFragment extends BaseHeadFragment {
    private SwipeMenuRecyclerView smrv_allColumns;
    private HomeColumnAdapter homeColumnAdapter;
    private AnchorManager anchorManager;
    /**
     * Collects every page loaded so far; the adapter is handed this same list each time.
     */
    private List<ColumnBean.ListBean> allData = new ArrayList<>();
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private SwipeRefreshLayout srl_refresh;
    private RelativeLayout loading;
    private RelativeLayout rlayout_networkException;
    private RelativeLayout rlayout_empty;

    /**
     * One-based page to request next; load-more raises it before asking, and a failed load-more
     * lowers it again.
     */
    private int pageNo = 1;      //页数
    /**
     * Number of pages derived from the last non-empty response; zero until one arrives.
     */
    private int pageTotal = 0;
    /**
     * Set when a load-more starts and cleared on pull-to-refresh, so refresh results replace
     * the list.
     */
    private boolean isLoadMore;

    public static HomeColumnFragment newInstance() {
        HomeColumnFragment fragment = new HomeColumnFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home_column, container, false);
        // The base class wraps the inflated layout, and every view lookup below goes through the
        // wrapper it returns.
        view = (View) this.setContentView(view);

        smrv_allColumns = (SwipeMenuRecyclerView) view.findViewById(R.id.smrv_allColumns);
        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        loading = (RelativeLayout) view.findViewById(R.id.rlayout_loading);
        rlayout_networkException = (RelativeLayout) view.findViewById(R.id.rlayout_networkException);
        rlayout_empty = (RelativeLayout) view.findViewById(R.id.rlayout_empty);
        initView();
        return view;
    }

    //根据相应的网络请求数据设置空布局、网络异常布局、内容布局
    private void setRelativeViewVisibile(int isEmptyVisible, int isNetworkExceptionVisible, int isContentVisible, int isLoadingVisible) {
        // Arguments are visibility values in this order: empty layout, network-error layout, list,
        // loading overlay.
        rlayout_empty.setVisibility(isEmptyVisible);
        rlayout_networkException.setVisibility(isNetworkExceptionVisible);
        smrv_allColumns.setVisibility(isContentVisible);
        loading.setVisibility(isLoadingVisible);
    }
    private void getColumnVideoData(){
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so the callbacks may touch views.
        Subscription subscription = anchorManager.getColumnVideo(LocalDataManager.getInstance().getLoginInfo().getToken(), pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ColumnBean>() {
                    @Override
                    public void onCompleted() {
                        // Completion hides both the refresh spinner and the loading overlay,
                        // whatever the page held.
                        srl_refresh.setRefreshing(false);
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        srl_refresh.setRefreshing(false);
                        // A failed load-more moves pageNo back, so the next attempt asks for the
                        // same page, and marks the footer as finished with more still to load.
                        if (isLoadMore) {
                            pageNo--;
                            smrv_allColumns.loadMoreFinish(false, true);
                        }
                        // With no network and nothing loaded the network-error layout shows;
                        // otherwise an empty list shows the empty layout and a non-empty one keeps
                        // the list visible.
                        if(!NetUtils.isNetworkAvailable(getActivity())&&allData.size()<=0){
                            setRelativeViewVisibile(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                        }else {
                            if (allData.size() <= 0) {
                                setRelativeViewVisibile(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                            } else {
                                setRelativeViewVisibile(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                            }
                        }


                    }

                    @Override
                    public void onNext(ColumnBean data) {

                        // A null or empty page shows the empty layout and leaves allData and
                        // pageTotal as they were.
                        if(data==null||data.getList()==null||data.getList().size()==0){
                            setRelativeViewVisibile(View.VISIBLE, View.GONE, View.GONE, View.GONE);

                        }else {
                            setRelativeViewVisibile(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                            // Rounds the total up to whole pages of 10, e.g. a total of 25 gives 3
                            // pages and a total of 30 gives 3.
                            pageTotal = (data.getTotalcout() % 10) == 0 ? (data.getTotalcout() / 10) : ((data.getTotalcout() / 10) + 1);
                            // A refresh or first load clears the old entries before adding, and a
                            // load-more appends to them.
                            if (!isLoadMore) {
                                allData.clear();
                                srl_refresh.setRefreshing(false);
                            }
                            allData.addAll(data.getList());
                            homeColumnAdapter.setData(allData);
                            // Once the current page reaches the last one, e.g. page 3 of 3, the
                            // footer is told there is nothing more to load.
                            if (pageTotal <= pageNo) {
                                //禁止加载更多
                                smrv_allColumns.loadMoreFinish(false, false);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }
    private void initView() {
        homeColumnAdapter = new HomeColumnAdapter(getActivity());
        smrv_allColumns.setLayoutManager(new LinearLayoutManager(getActivity()));
        smrv_allColumns.setAdapter(homeColumnAdapter);
        // Uses the library's built-in footer view for load-more.
        smrv_allColumns.useDefaultLoadMore();         //使用默认的加载更多的View
        smrv_allColumns.setLoadMoreListener(mLoadMoreListener);
        anchorManager=new AnchorManager();

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears isLoadMore.
                pageNo = 1;
                // Refresh restarts from page 1 and clears isLoadMore.
                isLoadMore = false;
                getColumnVideoData();
            }
        });

        // The first load runs with pageNo 1 and isLoadMore false. Because the response arrives
        // later on the main thread, the next line runs before it and marks the footer as able to
        // load more.
        getColumnVideoData();
        smrv_allColumns.loadMoreFinish(false, true);

        rlayout_networkException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when a network is available, and shows the loading overlay while it
                // waits.
                if (NetUtils.isNetworkAvailable(getActivity())) {

                    getColumnVideoData();
                    setRelativeViewVisibile(View.GONE, View.GONE, View.GONE, View.VISIBLE);
                }
            }
        });
    }
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener =
            new SwipeMenuRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // pageNo is raised before the check, e.g. with 2 pages and pageNo at 2 it
                    // becomes 3, no request is sent, and it stays at 3.
                    pageNo++;
                    if (pageTotal < pageNo) {
                        smrv_allColumns.loadMoreFinish(false, false);
                    } else {
                        getColumnVideoData();
                        // Setting the flag after the call still comes before the result, because
                        // delivery is posted to the main thread and runs only after this callback
                        // returns.
                        isLoadMore = true;
                    }
                }
            };

    @OnClick(R.id.ll_groups_category)
    public void onViewClicked() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels pending requests but keeps the composite usable, so this
        // fragment can load again after its view is rebuilt.
        mCompositeSubscription.clear();
    }
}
