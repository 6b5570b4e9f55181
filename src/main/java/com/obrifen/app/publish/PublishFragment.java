/*
 * Shows a paged two-column grid of TakeBabyListBean items from TakeBabyRepository.publishList,
 * with pull-to-refresh and load-on-scroll paging run by the BaseListLoadMoreFragment base class.
 * onCreateView inflates and binds the views, sets the header title, hands the adapter and refresh
 * layout to the base class, then requests the first page. Each later page is requested when the
 * adapter's load-more listener fires. Page number and length come from the base class, and results
 * go back through its first-load or load-more callbacks.
 */
package com.obrifen.app.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.provider.takeBaby.TakeBabyRepository;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyListBean;

import com.obrifen.app.R;
import com.obrifen.app.adapter.publish.PublishAdapter;

public class PublishFragment extends BaseListLoadMoreFragment<TakeBabyListBean> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PublishAdapter mAdapter;
    private TakeBabyRepository mRepository;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_publish, container, false);
        // The view returned by the base class replaces the inflated one, and both the ButterKnife
        // binding and the return value below use it.
        view = setContentView(view);
        ButterKnife.bind(this, view);
        // Created before firstLoad at the end of onCreateView, which uses it at once.
        mRepository = new TakeBabyRepository();

        initHead();
        initRecycler();
        firstLoad();
        return view;
    }

    private void initHead() {
        getBaseHeadView().showTitle("最近揭晓");
    }

    private void initRecycler() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new PublishAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Both are handed to the base class before firstLoad runs, so they are in place when the
        // first page's callback arrives.
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);

        mAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    public void firstLoad() {
        // The base call comes before the request, so any paging state it sets is in place when
        // getPageNumber and getPageLength are read.
        super.firstLoad();
        mRepository.publishList(getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        // Same order as firstLoad, but results go to the load-more callback so they are handled as
        // a further page.
        super.loadMore();
        mRepository.publishList(getPageNumber(), getPageLength(), getLoadMoreCallback());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the repository with the view; onCreateView makes a new one if the view is built
        // again.
        mRepository.onDestroy();
    }
}
