/*
 * Shows a paged list of the user's group-buying orders, with one filter per instance picked by the
 * "position" argument. onCreateView builds the views, hands the adapter, refresh layout and a list
 * callback to the base class, and then runs the first load. firstLoad and loadMore each send one
 * of three repository queries, using the page number and length kept by the base class. Order
 * delete and confirm events arrive on the main thread and reload the list from the start.
 */
package com.obrifen.app.user.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderListBean;

import com.obrifen.app.R;
import com.obrifen.app.adapter.user.MyOrderRVAdapter;
import com.obrifen.app.event.OrderConfirmEvent;
import com.obrifen.app.event.OrderDeleteEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseListLoadMoreFragment<OrderListBean> {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvOrderList;

    /**
     * Filter index: 0 queries orderAllList, 1 notPayList, 2 waitGetList. Any other value makes
     * firstLoad and loadMore send no request.
     */
    private int mPosition;

    // 我的拼团网络请求仓库类
    private GroupBuyingRepository mRepository;

    /**
     * The index goes into the arguments Bundle under the key "position", which initData reads
     * back, so build instances through this method.
     */
    public static MyOrderFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated with no parent and passed through setContentView. Child views are
        // then looked up on the view it returns, not on the raw inflated one.
        View view = View.inflate(getActivity(), R.layout.fragment_myorder, null);
        view = setContentView(view);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        rvOrderList = (RecyclerView) view.findViewById(R.id.rv_order_list);

        // The repository must exist before firstLoad runs at the end of onCreateView, because
        // every query goes through it.
        mRepository = new GroupBuyingRepository();
        getBaseEmptyView().setEmptyView(R.drawable.ic_default_order, "暂无订单");

        // initData must run before firstLoad, since firstLoad picks its query from mPosition.
        initData();
        initListener();

        firstLoad();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getArguments is only known to be set when the fragment comes from newInstance.
        mPosition = bundle.getInt("position");

        // EventBus 注册当前类
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyOrderRVAdapter rvAdapter = new MyOrderRVAdapter(getActivity(), rvOrderList);
        rvOrderList.setAdapter(rvAdapter);

        setLoadMoreAdapter(rvAdapter);
        setRefreshLayout(swipeRefreshLayout);
        setLoadCallback(new DataListCallBack<OrderListBean>() {
            @Override
            public void onSuccess(List<OrderListBean> data, boolean isHasNext) {
                // The empty view follows the size of the list passed in. For example, a call with
                // 0 items shows the "暂无订单" placeholder, and 3 items hide it.
                if (data.size() > 0) {
                    getBaseEmptyView().hideEmptyView();
                } else {
                    getBaseEmptyView().showEmptyView();
                }
            }

            @Override
            public void onError(ApiErrorBean response) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // Each query receives the first-load callback, so its result is handled as a fresh list
        // rather than an appended page.
        switch (mPosition) {
            case 0:
                mRepository.orderAllList(getPageNumber(), getPageLength(), getFirstLoadCallback());
                break;
            case 1:
                mRepository.notPayList(getPageNumber(), getPageLength(), getFirstLoadCallback());
                break;
            case 2:
                mRepository.waitGetList(getPageNumber(), getPageLength(), getFirstLoadCallback());
                break;
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Same dispatch as firstLoad, but the load-more callback is passed so the result is
        // handled as a further page.
        switch (mPosition) {
            case 0:
                mRepository.orderAllList(getPageNumber(), getPageLength(), getLoadMoreCallback());
                break;
            case 1:
                mRepository.notPayList(getPageNumber(), getPageLength(), getLoadMoreCallback());
                break;
            case 2:
                mRepository.waitGetList(getPageNumber(), getPageLength(), getLoadMoreCallback());
                break;
        }
    }

    /**
     * EventBus 接收订单删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderDeleteEvent orderDeleteEvent) {
        // Reloading from the first page drops the deleted order from the list instead of patching
        // the adapter.
        firstLoad();
    }

    /**
     * 接收订单确认事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderConfirmEvent orderConfirmEvent) {
        // A confirmed order can change which filter it matches, so the whole list is fetched
        // again.
        firstLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The repository is released here, and this is also where the EventBus registration from
        // initData is undone, so a page the pager rebuilds registers again.
        mRepository.onDestroy();

        // EventBus 反注册当前类
        EventBus.getDefault().unregister(this);
    }
}
