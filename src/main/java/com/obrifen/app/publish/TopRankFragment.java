/*
 * Lists TopRankBean entries for one round as a vertical list with one-pixel dividers, loading
 * pages from TakeBabyRepository.topRankList through the first-load and load-more callbacks of
 * BaseListLoadMoreFragment. The round id starts at 0, and nothing is requested while it is 0.
 * setDataAndRefresh stores a round and loads it at once if the view exists; otherwise onCreateView
 * loads it when the view is built. Tapping an item opens a RecordDialog showing the item's titles
 * and how many there are.
 */
package com.obrifen.app.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.provider.takeBaby.TakeBabyRepository;
import cn.evmerix.data.http.bean.takeBabyBean.TopRankBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.obrifen.app.R;
import com.obrifen.app.adapter.publish.TopRankAdapter;
import com.obrifen.app.view.recordDialog.RecordDialog;

import java.util.ArrayList;

public class TopRankFragment extends BaseListLoadMoreFragment<TopRankBean> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;
    private TopRankAdapter mAdapter;
    private TakeBabyRepository mRepository;
    /**
     * 0 means no round has been set yet; onCreateView skips the first load until a caller has
     * stored a non-zero id.
     */
    private int roundId = 0;
    private RecordDialog mRecordDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so no container is used to build the root's layout params.
        View view = inflater.inflate(R.layout.fragment_top_rank, null);
        view = setContentView(view);

        mRepository = new TakeBabyRepository();
        unbinder = ButterKnife.bind(this, view);
        initRecycler();

        if (roundId != 0) {
            firstLoad();
        }

        return view;
    }

    private void initRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.divide_line))
                .size(1)
                .build());

        mAdapter = new TopRankAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);

        mAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        mAdapter.setOnItemClickListener(new TopRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ArrayList<String> titles) {
                if (mRecordDialog == null) {
                    // The dialog is created on the first tap and reused for every later one.
                    mRecordDialog = RecordDialog.create();
                }
                // The count is the number of titles, passed as text; three titles give "3".
                mRecordDialog.setCount(String.valueOf(titles.size()));
                mRecordDialog.setData(titles);
                mRecordDialog.show(getFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // roundId goes with every page request, so load-more keeps paging the same round that
        // firstLoad started.
        mRepository.topRankList(roundId, getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        mRepository.topRankList(roundId, getPageNumber(), getPageLength(), getLoadMoreCallback());
    }

    public void setDataAndRefresh(int round_id) {
        // The id is stored before any load, so whichever path runs first, this one or
        // onCreateView, requests the new round.
        roundId = round_id;
        // Before the pager makes this page, onCreateView loads the round.
        if (getView() != null) {
            firstLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds before releasing the repository; unbinder is only set in onCreateView, so this
        // assumes the view was created.
        unbinder.unbind();
        mRepository.onDestroy();
    }
}
