/*
 * Fragment that lists goods with pull-to-refresh and load-more. It asks the presenter for the
 * first page when its view is created. The refresh and load-more listeners both route into
 * onClick, which picks the action by view id. The presenter calls back to replace the rows
 * (showData), append rows (showMoreData), toggle the spinner or update the footer. The page field
 * is shared between onClick and showMoreData and counts pages that have been appended.
 */
package com.obrifen.app.buy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.evmerix.base.util.NetUtils;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.R;
import com.obrifen.app.base.mvp.MVPBaseFragment;
import com.obrifen.app.buy.Adpater.ExplosiveGoodsAdapter;
import com.obrifen.app.databinding.FragmentExplosiveGoodsBinding;
import com.obrifen.app.view.DefineLoadMoreView;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class ExplosiveGoodsFragment extends MVPBaseFragment<ExplosiveGoodsContract.View, ExplosiveGoodsPresenter, FragmentExplosiveGoodsBinding>
        implements ExplosiveGoodsContract.View, View.OnClickListener {
    /**
     * Built in initViews; showMoreData appends to the list this adapter already holds.
     */
    ExplosiveGoodsAdapter mExplosiveGoodsAdapter;
    /**
     * Current page of the goods list; reset to 1 on refresh and incremented when a load-more page
     * arrives.
     */
    private int page = 1;

    /**
     * Arguments are an empty Bundle; nothing is read from them here.
     */
    public static ExplosiveGoodsFragment newInstance() {
        Bundle args = new Bundle();
        ExplosiveGoodsFragment fragment = new ExplosiveGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explosive_goods;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load on every view creation, with no network check, unlike pull-to-refresh.
        mPresenter.getData();
    }

    @Override
    protected void setListeners() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes the layout itself so that its id selects the refresh branch in onClick;
                // this depends on the layout's id being R.id.swipeRefreshLayout.
                onClick(mBinding.swipeRefreshLayout);
            }
        });
        mBinding.recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes the list so that its id selects the load-more branch in onClick.
                onClick(mBinding.recyclerView);
            }
        });

    }

    @Override
    protected void initViews() {
        // The same view is added as a footer and then registered as the load-more view, which
        // replaces the default one set up before it.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getContext());
        mExplosiveGoodsAdapter = new ExplosiveGoodsAdapter();
        mBinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.useDefaultLoadMore();
        mBinding.recyclerView.setAdapter(mExplosiveGoodsAdapter);
        // Before any data arrives, marks the list as not empty with more to come, so scrolling to
        // the end can trigger a load.
        mBinding.recyclerView.loadMoreFinish(false, true);
        mBinding.recyclerView.addFooterView(loadMoreView);
        mBinding.recyclerView.setLoadMoreView(loadMoreView);
    }

    @Override
    public void loadMoreFinish(boolean isEmpty, boolean hasMore) {
        mBinding.recyclerView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void showData(List<GoodsBean> data) {
        mExplosiveGoodsAdapter.setList(data);
    }

    @Override
    public void setRefreshing(boolean b) {
        mBinding.swipeRefreshLayout.setRefreshing(b);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swipeRefreshLayout:
                // When offline, shows a toast, stops the spinner and leaves page and the rows as
                // they were.
                if (!NetUtils.isNetworkAvailable(getActivity())) {
                    CustomToast.makeCustomText(getActivity(), "网络异常，请检查网络设置", 0).show();
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }

                // 刷新重新加载第一页
                page = 1;
                mPresenter.getData();

                break;
            case R.id.recyclerView:
                // page is raised when the page arrives, so a failed load asks for that page again.
                mPresenter.getGoods(page + 1);
                break;
        }
    }

    @Override
    public void showMoreData(List<GoodsBean> data) {
        // Adds the new rows to the adapter's own list and sets it back. Page is raised only here,
        // so with page 1 shown, a load-more asks for page 2, and once it arrives page becomes 2
        // and the next request asks for page 3.
        List<GoodsBean> list = mExplosiveGoodsAdapter.getList();
        list.addAll(data);
        mExplosiveGoodsAdapter.setList(list);
        page++;
    }
}
