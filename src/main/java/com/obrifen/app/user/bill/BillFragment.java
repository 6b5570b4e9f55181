/*
 * Shows one paged list of gold records, either income or outgoing, chosen by a flag passed in the
 * arguments. onCreateView inflates and binds the layout, reads the flag, builds the RecyclerView
 * with MyBillListAdapter, and starts the first load. firstLoad and loadMore pick the repository
 * call from the same flag and pass the inherited page number, page length and callbacks. The
 * shared isIncome field must be read before initRecycler and firstLoad run.
 */
package com.obrifen.app.user.bill;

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
import cn.evmerix.expandData.BaseLoadMore.BaseListLoadMore4ExpandFragment;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.evmerix.http.GoldRepository;
import com.evmerix.http.bean.GoldRecordBean;
import com.obrifen.app.R;
import com.obrifen.app.adapter.user.MyBillListAdapter;

/**
 * 功能：出入账记录列表fragment
 */

public class BillFragment extends BaseListLoadMore4ExpandFragment<GoldRecordBean> {

    /**
     * Filled by ButterKnife.bind in onCreateView and valid only until onDestroyView unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    Unbinder unbinder;

    private MyBillListAdapter mAdapter;
    private GoldRepository mRepository = new GoldRepository();


    /**
     * The default true holds only until onCreateView overwrites it from the arguments bundle.
     */
    private boolean isIncome = true;

    /**
     * This factory is the path that supplies the arguments bundle; a fragment built without it has
     * no arguments, and onCreateView would fail on getArguments().
     */
    public static BillFragment newInstance(boolean isIncome) {
        Bundle args = new Bundle();
        args.putBoolean("isIncome", isIncome);
        BillFragment fragment = new BillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        // The view that setContentView returns replaces the inflated one, and that returned view
        // is the one bound and handed back.
        view = setContentView(view);
        unbinder = ButterKnife.bind(this, view);

        isIncome = getArguments().getBoolean("isIncome");


        // The recycler and adapter are set up before firstLoad, so the first page has an adapter
        // to land in.
        initRecycler();
        firstLoad();
        return view;
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.divide_line))
                        .size(1).build());
        mAdapter = new MyBillListAdapter(getActivity(), mRecyclerView);
        // The flag is given to the adapter before it is attached to the RecyclerView.
        mAdapter.setIncome(isIncome);
        mRecyclerView.setAdapter(mAdapter);

        // The base class receives the adapter and the refresh layout so it can drive both from its
        // load callbacks.
        setLoadMoreAdapter(mAdapter);

        setRefreshLayout(mSwipeRefreshLayout);

        // When the adapter asks for more items, it triggers this fragment's loadMore, which
        // fetches the next page.
        mAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }


    @Override
    public void firstLoad() {
        // The base runs first, then the request uses the page number and length it reports, with
        // the first-load callback receiving the result.
        super.firstLoad();
        if (isIncome) {
            mRepository.getGoldIncomeRecord(getPageNumber(), getPageLength(), getFirstLoadCallback());
        } else {
            mRepository.getGoldOutRecord(getPageNumber(), getPageLength(), getFirstLoadCallback());
        }
    }

    @Override
    public void loadMore() {
        // Same branching as firstLoad, but the results go to the load-more callback.
        super.loadMore();
        if (isIncome) {
            mRepository.getGoldIncomeRecord(getPageNumber(), getPageLength(), getLoadMoreCallback());
        } else {
            mRepository.getGoldOutRecord(getPageNumber(), getPageLength(), getLoadMoreCallback());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the base teardown has run.
        unbinder.unbind();
    }
}
