/*
 * Pages through the join records of one round into a pull-to-refresh list with load-more. Loading
 * needs both a nonzero round id and a created view, so whichever comes second (onCreateView or
 * setDataAndRefresh) calls firstLoad. The base class supplies the page number, page length and the
 * callbacks that fill the list. This class only sends those values with the round id to the
 * repository. Tapping a row opens a shared dialog that lists that row's titles and their count.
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
import cn.evmerix.data.http.bean.takeBabyBean.JoinRecordBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.obrifen.app.R;
import com.obrifen.app.adapter.publish.JoinDetailAdapter;
import com.obrifen.app.view.recordDialog.RecordDialog;

import java.util.ArrayList;

public class JoinDetailFragment extends BaseListLoadMoreFragment<JoinRecordBean> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;
    /**
     * Zero means no round has been given yet, and onCreateView skips loading while it stays zero.
     */
    private int roundId = 0;
    private JoinDetailAdapter mAdapter;
    private RecordDialog mRecordDialog;
    private TakeBabyRepository mRepository;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_top_rank, null);
        // The base class takes the inflated layout and returns the view to bind and return, which
        // may not be the same view.
        view = setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // A repository is created for each created view and released in onDestroyView.
        mRepository = new TakeBabyRepository();
        initRecycler();
        if (roundId != 0) {
            firstLoad();
        }
        return view;
    }

    private void initRecycler() {
        // create a vertical LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.divide_line))
                .size(1)
                .build());
        mAdapter = new JoinDetailAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Hands the refresh layout and adapter to the base class so it can drive the refresh and
        // load-more states through its callbacks.
        setRefreshLayout(mSwipeRefreshLayout);
        setLoadMoreAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                JoinDetailFragment.this.loadMore();
            }
        });

        mAdapter.setOnItemClickListener(new JoinDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ArrayList<String> titles) {
                // The dialog is built on first tap and reused on later taps, each time with fresh
                // data.
                if (mRecordDialog == null) {
                    mRecordDialog = RecordDialog.create();
                }
                // The count is the number of titles, so a row with three titles shows "3".
                mRecordDialog.setCount(String.valueOf(titles.size()));
                mRecordDialog.setData(titles);
                mRecordDialog.show(getFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // super.firstLoad runs before the request, so the page number and length sent are the
        // values the base class holds after its own first-load step.
        mRepository.joinSnatchHistoryList(roundId, getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // super.loadMore runs first for the same reason, and results go to the load-more callback
        // so the base class can add them to the list.
        mRepository.joinSnatchHistoryList(roundId, getPageNumber(), getPageLength(), getLoadMoreCallback());
    }

    public void setDataAndRefresh(int round_id) {
        // The id is stored even when no view exists yet, so onCreateView can use it later.
        roundId = round_id;
        // Before the pager makes this page, onCreateView loads the round.
        if (getView() != null) {
            firstLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released before the repository, matching the views created in onCreateView.
        unbinder.unbind();
        mRepository.onDestroy();
    }
}
