/*
 * A fragment showing snatch items in a two-column grid, with swipe refresh and load-more paging
 * handled by BaseListLoadMoreFragment. onCreateView inflates the layout and lets the base class
 * wrap it. It then looks up the views, creates the TakeBabyRepository, wires the adapter and
 * refresh layout into the base class, and starts the first load. Both firstLoad and loadMore call
 * their super method first. They then request a page from the repository using the base class's
 * page number and length, passing the matching callback from the base class. The adapter's
 * load-more listener routes scrolling back into loadMore.
 */
package com.calririo.beautylive.presentation.ui.main.index.snatch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.provider.takeBaby.TakeBabyRepository;

import com.calririo.beautylive.R;

public class SnatchFragment extends BaseListLoadMoreFragment {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private LiveSnatchAdapter mAdapter;

    private TakeBabyRepository mRepository;

    /**
     * Arguments are set to an empty Bundle. The fragment reads no arguments.
     */
    public static SnatchFragment newInstance() {
        Bundle args = new Bundle();
        SnatchFragment fragment = new SnatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_snatch, container, false);
        // The view returned by setContentView replaces the inflated one, and it is the view
        // searched and returned.
        rootView = setContentView(rootView);
        // findViews must run before initRecycler, which uses both views. The repository must exist
        // before firstLoad, which calls it.
        findViews(rootView);

        mRepository = new TakeBabyRepository();
        initRecycler();

        firstLoad();
        return rootView;
    }

    private void findViews(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    private void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new LiveSnatchAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // These hand the adapter and refresh layout to the base class, whose first-load and
        // load-more callbacks are passed to the repository below.
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);

        mAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                SnatchFragment.this.loadMore();
            }
        });
    }

    @Override
    public void firstLoad() {
        // The super call runs before getPageNumber is read, so any paging state it sets is used in
        // the request.
        super.firstLoad();
        mRepository.takeBabyList(getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        mRepository.takeBabyList(getPageNumber(), getPageLength(), getLoadMoreCallback());
    }

}
