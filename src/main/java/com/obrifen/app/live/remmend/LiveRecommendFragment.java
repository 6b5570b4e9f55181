/*
 * Shows a paged list of recommended live rooms with pull-to-refresh and load-more. Once the view
 * is created it asks the presenter for page 1. Refresh swipes and load-more triggers are both sent
 * to onClick, and the id of the view that fired picks the branch. The fragment owns the page
 * counter: getData resets it, showMoreData advances it once a page is appended, and load-more asks
 * the presenter for the page after it.
 */
package com.obrifen.app.live.remmend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.evmerix.base.util.NetUtils;

import com.obrifen.app.R;
import com.obrifen.app.base.mvp.MVPBaseFragment;
import com.obrifen.app.databinding.FragmentLiveRecommendBinding;
import com.obrifen.app.groups.fragment.decoration.HomeLiveItemDecoration;
import com.obrifen.app.live.remmend.adapter.LiveRecommendAdapter;
import com.obrifen.app.utils.CommonUtil;
import com.obrifen.app.view.DefineLoadMoreView;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveRecommendFragment extends MVPBaseFragment<LiveRecommendContract.View, LiveRecommendPresenter, FragmentLiveRecommendBinding> implements LiveRecommendContract.View, View.OnClickListener {
    private LiveRecommendAdapter<Index2> mLiveRecommendAdapter;
    /**
     * 1-based page counter of the last page shown; reset to 1 on refresh and advanced only when
     * a load-more page arrives.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_recommend;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists, without the network check that a swipe
        // refresh goes through.
        getData();
    }

    @Override
    protected void initViews() {
        mLiveRecommendAdapter = new LiveRecommendAdapter<>();
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getContext());

        mBinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.useDefaultLoadMore();
        mBinding.recyclerView.setAdapter(mLiveRecommendAdapter);
        // Starts with load-more marked as not empty and with more to come, so scrolling to the end
        // can ask for a page before any result has reported.
        mBinding.recyclerView.loadMoreFinish(false, true);
        mBinding.recyclerView.addItemDecoration(new HomeLiveItemDecoration(CommonUtil.dp2px(10)));
        // The same view is both the list footer and the load-more indicator.
        mBinding.recyclerView.addFooterView(loadMoreView);
        mBinding.recyclerView.setLoadMoreView(loadMoreView);
    }

    @Override
    protected void setListeners() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes the refresh layout itself so that its id selects the refresh branch of
                // onClick.
                onClick(mBinding.swipeRefreshLayout);
            }
        });

        mBinding.recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes the list itself so that its id selects the load-more branch.
                onClick(mBinding.recyclerView);
            }
        });
    }

    @Override
    public void loadMoreFinish(boolean isEmptyResult, boolean hasMore) {
        mBinding.recyclerView.loadMoreFinish(isEmptyResult, hasMore);
    }

    @Override
    public void showMoreData(List<Index2> list) {
        // Mutates the adapter's own list in place; a load-more before the first page arrives
        // starts the list with this page.
        List<Index2> lists = mLiveRecommendAdapter.getList();
        if (lists == null) {
            lists = new ArrayList<>();
        }
        lists.addAll(list);
        mLiveRecommendAdapter.setList(lists);
        page++;
    }

    @Override
    public void getData() {
        page = 1;
        mPresenter.getData(page);
        // Re-enables load-more at once, since an earlier empty page may have ended it with hasMore
        // false.
        mBinding.recyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void showData(List<Index2> list) {
        // Replaces the whole list. The adapter shows position 0 as the banner row, so the first
        // item here feeds the banner.
        mLiveRecommendAdapter.setList(list);
    }

    @Override
    public void setRefreshing(boolean b) {
        mBinding.swipeRefreshLayout.setRefreshing(b);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.swipeRefreshLayout:
                // Only a refresh checks the network. Without it the spinner is stopped and nothing
                // is requested.
                if (!NetUtils.isNetworkAvailable(getActivity())) {
                    CustomToast.makeCustomText(getActivity(), "网络异常，请检查网络设置", 0).show();
                    setRefreshing(false);
                    return;
                }
                getData();
                break;
            case R.id.recyclerView://加载更多
                // The page is advanced in showMoreData, so a failed page is asked for again on
                // the next attempt.
                mPresenter.loadMore(page + 1);
                break;
        }
    }

    /**
     * Creates the fragment with an empty arguments bundle; the screen needs no parameters.
     */
    public static LiveRecommendFragment newInstance() {

        Bundle args = new Bundle();

        LiveRecommendFragment fragment = new LiveRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
