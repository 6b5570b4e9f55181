/*
 * Lists the user's delivery addresses in a pull-to-refresh, page-loading list and keeps it current
 * after adds, edits, deletes and returns to the screen. Rows come from
 * UserRepository.getGoodsAddressList with the saved token, 20 per request, through callbacks
 * supplied by the load-more base activity. Adding goes through AddAddressActivity started for
 * result. A result for the edit request code replaces one row in place, while an add, an adapter
 * update, or a delete that empties the list reloads from the first page. Deletes arrive over
 * EventBus, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.obrifen.app.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.user.AddressMessageBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;

import com.obrifen.app.R;
import com.obrifen.app.adapter.groups.ManageAddressAdapter;
import com.obrifen.app.bean.TestBean;
import com.obrifen.app.event.DeleteAddressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAddressActivity extends BaseListLoadMoreActivity<TestBean> {
    /**
     * Request codes for startActivityForResult; onActivityResult handles only ADD and EDIT, so a
     * result arriving with CLICK is ignored here.
     */
    public static final int FROM_MANAGE_ADDRESS_ADD = 801;
    public static final int FROM_MANAGE_ADDRESS_EDIT = 802;
    public static final int FROM_MANAGE_ADDRESS_CLICK = 804;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.addAddress)
    Button mAddAddress;

    private UserRepository mRepository;
    private ManageAddressAdapter mAdapter;
    /**
     * Read once in init and sent with every list request.
     */
    private String TOKEN;

    /**
     * Only the presence of "User_info" matters: it turns on the custom empty view and automatic
     * empty-view handling.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ManageAddressActivity.class);
        intent.putExtra("User_info", 805);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity because it is cast to start for result. No "User_info" extra is
     * set, so auto empty view stays off.
     */
    public static void start(Context context, int fromWhere) {
        Intent intent = new Intent(context, ManageAddressActivity.class);
        ((Activity) context).startActivityForResult(intent, fromWhere);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        ButterKnife.bind(this);

        // EventBus does not hold back non-sticky events, so a DeleteAddressEvent posted before
        // this registration would be missed.
        EventBus.getDefault().register(this);

        if (getIntent().hasExtra("User_info")) {
            getBaseEmptyView().setEmptyView(R.drawable.ic_default_address, "还没有收货地址，去添加");
        }

        // init must run first: the adapter is built with mRepository, and firstLoad needs TOKEN.
        init();

        initRecyclerView();

        firstLoad();

        initListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from any other screen refetches the whole list, with the spinner shown.
        mSwipeRefreshLayout.setRefreshing(true);
        firstLoad();
    }

    private void init() {

        TOKEN = AccountRepository.getToken();
        mRepository = new UserRepository();
        // Matches the page 0 that firstLoad requests.
        setPageNumber(0);
        getBaseHeadView().showTitle("管理收货地址");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ManageAddressAdapter(this, mRecyclerView, mRepository);
        mRecyclerView.setAdapter(mAdapter);

        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);

        if (getIntent().hasExtra("User_info")) {
            setAutoEmptyView(true);
        } else {
            setAutoEmptyView(false);
        }
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // Always page 0 with size 20; the result goes to the base class's first-load callback.
        mRepository.getGoodsAddressList(TOKEN, 0, 20, getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        // Asks for the next page; the base class counts pages from 1 and advances after each full one.
        mRepository.getGoodsAddressList(TOKEN, getPageNumber(), 20, getLoadMoreCallback());
    }

    private void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.start(ManageAddressActivity.this, FROM_MANAGE_ADDRESS_ADD);
            }
        };
        // One listener serves both the empty-view tap and the add button, and both open the add
        // screen with the ADD request code.
        getBaseEmptyView().setReloadOnClick(listener);

        mAddAddress.setOnClickListener(listener);

        mAdapter.setOnAddressUpdateListener(new ManageAddressAdapter.OnAddressUpdateListener() {
            @Override
            public void onAddressUpdate() {
                // Any change the adapter reports refetches from the first page.
                firstLoad();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FROM_MANAGE_ADDRESS_ADD: {
                    mSwipeRefreshLayout.setRefreshing(true);
                    firstLoad();
                    break;
                }
                case FROM_MANAGE_ADDRESS_EDIT: {
                    Bundle bundle = data.getExtras();
                    AddressMessageBean message = (AddressMessageBean) bundle.getSerializable("EDIT_USER_MSG");

                    // -1 marks a missing position. The row is swapped only when both extras are
                    // present, e.g. position 2 replaces the third entry and redraws just that row.
                    int position = data.getIntExtra("EDIT_POSITION", -1);
                    if ((message != null) && (position != -1)) {
                        mAdapter.entities.remove(position);
                        mAdapter.entities.add(position, message);
                        mAdapter.notifyItemChanged(position);
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteAddressEvent event) {
        // event.position must index the current entries.
        mAdapter.entities.remove(event.position);

        // Removing the last address refetches from the first page; otherwise the adapter is
        // redrawn from its trimmed list.
        if (mAdapter.entities.size() == 0) {
            firstLoad();
        } else {
            mAdapter.notifyDataChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
