/*
 * Implements the list library's load-more footer. The list drives it through onLoading,
 * onLoadFinish, onWaitToLoadMore and onLoadError, and each call sets the footer's visibility, the
 * spinner and the message. onWaitToLoadMore is the only call that stores a listener, and a click
 * reaches that listener only while the spinner is hidden.
 */
package com.obrifen.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrifen.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Footer of a SwipeMenuRecyclerView: a spinner while loading, a message when the list is empty,
 * ended or failed; tapping it while waiting or after an error asks for the next page.
 */
public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {
    private final View mProgress;
    private final TextView mMessage;
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // Starts hidden until the list reports a state.
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.view_define_load_more, this, true);
        mProgress = findViewById(R.id.load_more_progress);
        mMessage = (TextView) findViewById(R.id.load_more_message);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mMessage.setText(R.string.base_load_more_loading);
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With more pages to come the footer goes INVISIBLE, which keeps its space in the list,
        // while a finished list shows why it ended.
        if (!hasMore) {
            setVisibility(VISIBLE);
            mProgress.setVisibility(GONE);
            mMessage.setText(dataEmpty ? R.string.base_load_more_empty : R.string.base_load_more_end);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        // The stored listener stays set after later state changes; the spinner check in onClick is
        // what blocks taps during a load.
        this.mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mMessage.setText(R.string.base_load_more_tap);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mMessage.setText(errorMessage);
    }

    @Override
    public void onClick(View v) {
        // For example, after onLoading the spinner is visible, so taps do nothing until
        // onLoadError or onWaitToLoadMore hides it.
        if (mLoadMoreListener != null && mProgress.getVisibility() != VISIBLE) mLoadMoreListener.onLoadMore();
    }
}
