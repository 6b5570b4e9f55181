/*
 * Shows a comment list with pull-to-refresh on top of BaseListLoadMoreActivity, with a text box
 * for writing a comment. onCreate sets the layout and then runs the title bar, views,
 * RecyclerView, input listener and firstLoad steps in that fixed order. firstLoad fills the
 * adapter with five plain Object entries. The adapter fills a row only for VideoComment.Comment
 * data, so these rows are bound with nothing set.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.calririo.beautylive.R;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends BaseListLoadMoreActivity<Object> {

    private EditText mEtComment;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private AllCommentRVAdapter mAdapter;

    /**
     * Holds this activity as a Context for the builders and adapter below. It is set in onCreate
     * before any of them run.
     */
    private Context mContext;

    /**
     * Launches the screen with an Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AllCommentActivity.class);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        mContext = this;

        // Order matters: initRecyclerView needs the views found in initView, and firstLoad writes
        // to the mAdapter created in initRecyclerView.
        init();
        initView();
        initRecyclerView();
        initListener();
        firstLoad();
    }

    private void init() {
        getBaseHeadView().showTitle("全部评论");

        // The back button uses the guanbi drawable and only finishes the activity.
        getBaseHeadView().showBackButton(R.drawable.guanbi, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mEtComment = (EditText) findViewById(R.id.et_comment);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Draws a divider of size 1 in color #eff3f9 between rows.
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext).color(Color.parseColor("#eff3f9")).size(1).build());

        mAdapter = new AllCommentRVAdapter(mContext, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Registers the adapter and the swipe layout with the BaseListLoadMoreActivity base class.
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
    }

    private void initListener() {
        mEtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is checked. The text is trimmed, so input made only of
                // whitespace counts as empty. Returning false lets the editor carry on with its
                // default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = mEtComment.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                    } else {
                    }

                }
                return false;
            }
        });
    }

    @Override
    public void firstLoad() {
        // The base firstLoad runs first. Then entities is assigned directly, so the adapter's list
        // becomes this new list of five entries before notifyDataChanged.
        super.firstLoad();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new Object());
        }
        mAdapter.entities = list;
        mAdapter.notifyDataChanged();
    }

    @Override
    public void loadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
