/*
 * Shows a paged list of users for one user id and one list type, both read from the intent that
 * createIntent builds; the title reads fans for KEY_FANS and follows for any other type. init asks
 * the presenter for page 1, and a scroll listener asks for page + 1 when the last row comes into
 * view during a downward scroll. The presenter answers through the IUserList callbacks: showData
 * replaces the rows, appendData adds rows and advances page, and showEmptyResult shows the empty
 * text. The loading flag keeps at most one next-page request in flight, and every callback clears
 * it.
 */
package com.calririo.beautylive.presentation.ui.main.me.sublist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.calririo.beautylive.presentation.ui.main.me.IUserList;
import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's fans (KEY_FANS) or the users they follow (KEY_STAR); scrolling to the end loads the next page, a row opens that user.
 */
public class SubListActivity extends BaseActivity implements IUserList {
    public static final String KEY_FANS = "fans";
    public static final String KEY_STAR = "star";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_TYPE = "type";

    private String userId, type;
    /**
     * The last page that has been shown. It is advanced only in appendData, so a failed load
     * leaves it unchanged and the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * True from the moment a next-page request is sent until any callback answers; without it,
     * every onScrolled at the bottom would send another request.
     */
    private boolean loading;
    private TextView tvEmpty;
    private UserAdapter adapter;
    private SubListPresenter presenter;

    public static Intent createIntent(Context context, String userId, String type) {
        return new Intent(context, SubListActivity.class).putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        userId = intent.getStringExtra(EXTRA_USER_ID);
        type = intent.getStringExtra(EXTRA_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        presenter = new SubListPresenter(this);
        ((TextView) $(R.id.sublist_tv_title)).setText(KEY_FANS.equals(type) ? R.string.me_fans : R.string.me_follows);
        tvEmpty = $(R.id.sublist_tv_empty);
        RecyclerView recycler = $(R.id.sublist_recycler);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new UserAdapter(new ArrayList<AnchorSummary>());
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls. With 20 rows shown, the request fires
                // once findLastVisibleItemPosition() returns 19.
                if (!loading && dy > 0 && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loading = true;
                    // Asks for the page after the last one shown; page itself moves only when
                    // appendData receives the rows.
                    presenter.loadUsers(userId, type, page + 1);
                }
            }
        });
        subscribeClick(R.id.sublist_back, new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        // The first load uses page, which is still 1 at this point.
        presenter.loadUsers(userId, type, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Clearing loading here as well lets the next scroll retry when a load completes without
        // any of the data callbacks.
        loading = false;
    }

    @Override
    public void showData(List<AnchorSummary> list) {
        // Replaces the whole list, as on the first load, and hides the empty text that
        // showEmptyResult may have shown earlier.
        loading = false;
        tvEmpty.setVisibility(View.GONE);
        adapter.setDataList(list);
    }

    @Override
    public void appendData(List<AnchorSummary> list) {
        // page advances only when rows arrive: a request for page 3 moves page from 2 to 3 here.
        page++;
        loading = false;
        // Adds to the adapter's own list in place; notifyDataSetChanged then redraws every row.
        adapter.getDataList().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyResult() {
        loading = false;
        tvEmpty.setVisibility(View.VISIBLE);
        // Clears the rows as well, but page is left unchanged.
        adapter.setDataList(new ArrayList<AnchorSummary>());
    }

    private class UserAdapter extends SimpleRecyclerAdapter<AnchorSummary, UserHolder> {
        UserAdapter(List<AnchorSummary> list) {
            super(list);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_sub_list;
        }

        @Override
        protected UserHolder createHolder(View view) {
            return new UserHolder(view);
        }
    }

    private class UserHolder extends SimpleRecyclerHolder<AnchorSummary> {
        private final ImageView ivAvatar;
        private final TextView tvNickname;

        UserHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.sublist_item_avatar);
            tvNickname = (TextView) itemView.findViewById(R.id.sublist_item_nickname);
        }

        @Override
        public void displayData(final AnchorSummary data) {
            tvNickname.setText(data.getNickname());
            // The avatar path goes through SourceFactory.wrapPathToUri and is then turned into a
            // string; the default avatar is drawn if loading fails.
            Glide.with(SubListActivity.this).load(String.valueOf(SourceFactory.wrapPathToUri(data.getAvatar())))
                    .error(R.drawable.default_avatar).into(ivAvatar);
            // A new listener is set on every bind because holders are recycled. It captures this
            // bind's data, so a click opens the user the row shows now, not one from an earlier
            // bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the user in this row, using the id from the row's data.
                    startActivity(OtherUserActivity1.createIntent(SubListActivity.this, data.getId(), false));
                }
            });
        }
    }
}
