/*
 * Shows a paged video list in a RecyclerView built in code. onCreateView wires the adapter,
 * requests page 1, and hooks the adapter's load-more callback to request the page after mPage.
 * Each response either fills the list from scratch or appends to it, then turns load-more on or
 * off by comparing the page number to last_page. The latest request's subscription is kept so
 * onDestroyView can cancel it.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.data.data.bean.user.VideoList;

import com.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 推荐-视频: the video list, page by page.
 */
public class ChildVideoFragment extends BaseFragment {
    private ChildVideoRVAdapter mAdapter;
    private Subscription mSubscription;
    /**
     * Number of the last page that loaded successfully. It stays 0 until page 1 arrives.
     */
    private int mPage;

    public static ChildVideoFragment newInstance() {
        return new ChildVideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChildVideoRVAdapter(getContext(), recyclerView);
        mAdapter.setOnLoadMoreListener(new ChildVideoRVAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Builds on mPage, which only changes on success, so a failed request is retried
                // with the same page number next time.
                load(mPage + 1);
            }
        });
        recyclerView.setAdapter(mAdapter);
        load(1);
        return recyclerView;
    }

    private void load(final int page) {
        mSubscription = ApiFactory.getVideoList(page).subscribe(new Subscriber<VideoList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request ends loading mode in the adapter and leaves mPage unchanged.
                mAdapter.onLoadEnd();
            }

            @Override
            public void onNext(VideoList videoList) {
                mPage = page;
                // A null list becomes an empty one, so the adapter always receives a list.
                List<Object> list = videoList.list == null ? new ArrayList<Object>() : new ArrayList<Object>(videoList.list);
                // Page 1 replaces the rows; any later page is appended to them.
                if (page == 1) {
                    mAdapter.addFirstPagerData(list);
                } else {
                    mAdapter.addLoadMoreData(list);
                }
                // Example: with last_page 3, page 2 turns load-more on and page 3 ends it.
                if (page < videoList.last_page) {
                    mAdapter.enableLoadMore();
                } else {
                    mAdapter.onLoadEnd();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
