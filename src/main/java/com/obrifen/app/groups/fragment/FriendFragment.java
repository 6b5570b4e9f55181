/*
 * Lists open groups that others have started for one goods item and lets the user join one.
 * newInstance stores the goods item as JSON plus a default data count; onCreate parses them, and
 * onCreateView sets up the list and calls init for the first page. With a default count of 3 the
 * list is a preview of at most three groups; any other count shows full pages and continues
 * through loadMore, which the adapter's load-more listener triggers. page and mGoodsBean are
 * shared by init, loadMore and goodDetail; tapping a group runs goodDetail, which fetches that
 * group's goods and opens SubmitOrderActivity.
 */
package com.obrifen.app.groups.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.obrifen.app.R;
import com.obrifen.app.adapter.groups.GroupsMessageRVAdapter;
import com.obrifen.app.bean.TestBean;
import com.obrifen.app.groups.SubmitOrderActivity;

import java.util.List;

/**
 * 好友在下单
 */
public class FriendFragment extends BaseHeadFragment {

    private GroupBuyingRepository mGroupBuyingRepository;

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_DEFAULT_DATA_COUNT = "default-data-count";
    private int mColumnCount = 1;
    /**
     * The value 3 selects the preview mode in init and loadMore; onCreate overwrites it with the
     * argument, which reads as 0 if the key is absent from the bundle.
     */
    private int mDefaultDataCount = 3;

    private List<TestBean> testList1;
    private RecyclerView mRecyclerView;
    private GroupsMessageRVAdapter rvAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page size: a page of at least 20 entries is taken to mean more may follow, while a shorter
     * page marks the end.
     */
    private int limit = 20;
    private GoodsBean mGoodsBean;
    /**
     * Index of the next page to request; it starts at 0 and grows only after a full page arrives.
     */
    private int page;



    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FriendFragment() {
    }

    public static FriendFragment newInstance(int columnCount, int defaultDataCount,String data) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_DEFAULT_DATA_COUNT, defaultDataCount);
        args.putString("EXTRAS_BEAN",data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            mDefaultDataCount = getArguments().getInt(ARG_DEFAULT_DATA_COUNT);
            mGoodsBean = GsonUtil.jsonToBean(getArguments().getString("EXTRAS_BEAN"), GoodsBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_list, container, false);
        mGroupBuyingRepository = new GroupBuyingRepository();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setNestedScrollingEnabled(false);
        rvAdapter = new GroupsMessageRVAdapter(getActivity(),mRecyclerView);

        // Draws a divider of size 2 in the common background colour between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(2).color(getResources().getColor(R.color.common_background)).build());
        mRecyclerView.setAdapter(rvAdapter);
        init();

        rvAdapter.setOnGotoGroupClickListener(new GroupsMessageRVAdapter.OnGotoGroupClickListener() {
            @Override
            public void onGotoGroupClickListener(OpenGroupListBean openGroupListBean, int position) {
                goodDetail(openGroupListBean);
            }
        });
        rvAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        return view;
    }

    /**
     * Shows a progress dialog, fetches the full goods record for the tapped group, and on success
     * opens SubmitOrderActivity with the record as JSON, request type 110 and the group id. The
     * dialog is dismissed in onComplete, not in onSuccess or onError. The fetched record also
     * replaces mGoodsBean, whose id init and loadMore send with their requests.
     */
    private void goodDetail(OpenGroupListBean openGroupListBean) {
        showProgressDialog("读取该团商品信息...");
        mGroupBuyingRepository.getGoodsDetail(openGroupListBean.getGoodsId(), new DataCallBack<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean data) {
                mGoodsBean = data;
                SubmitOrderActivity.start(getActivity(), GsonUtil.objectToJson(mGoodsBean), 110, openGroupListBean.getId());
            }

            @Override
            public void onError(ApiErrorBean response) {
                // On failure only a toast with the server's info text is shown, and no activity is
                // started.
                ToastHelper.ShowToast(response.getInfo(),getActivity());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void init() {
        mGroupBuyingRepository.getOpenGroupList(mGoodsBean.id, page, limit, new DataListCallBack<OpenGroupListBean>() {
            @Override
            public void onSuccess(List<OpenGroupListBean> data, boolean isHasNext) {
                if (data.size() > 0) {
                    // Preview mode: only the first three entries are shown. For example, a page of
                    // 20 becomes a view of entries 0 to 2 backed by the returned list. Load-more
                    // is never enabled here, so page stays 0.
                    if (mDefaultDataCount == 3){
                        List<OpenGroupListBean> beans = data.subList(0, Math.min(3, data.size()));
                        rvAdapter.entities = beans;
                        rvAdapter.notifyDataSetChanged();
                    }else{
                        rvAdapter.entities = data;
                        rvAdapter.notifyDataSetChanged();
                        // A full page (20 or more entries) enables load-more and advances page to
                        // 1 for the first loadMore; a shorter page ends paging at once.
                        if (data.size() >= limit) {
                            rvAdapter.enableLoadMore();
                            page++;
                            rvAdapter.notifyDataChanged();
                        } else {
                            rvAdapter.onLoadEnd();
                        }
                    }
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(),getActivity());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void loadMore() {
        mGroupBuyingRepository.getOpenGroupList(mGoodsBean.id, page, limit, new DataListCallBack<OpenGroupListBean>() {
            @Override
            public void onSuccess(List<OpenGroupListBean> data, boolean isHasNext) {
                // An empty page ends paging without changing the entries already shown.
                if (data.size() > 0) {
                    if (mDefaultDataCount == 3){
                        List<OpenGroupListBean> beans = data.subList(0, Math.min(3, data.size()));
                        rvAdapter.entities = beans;
                        rvAdapter.notifyDataSetChanged();
                    }else{

                        // A full page finishes the loading state and advances page. A short page,
                        // for example 7 entries with limit 20, ends paging and leaves page
                        // unchanged. In both cases the entries are still appended below.
                        if (data.size() >= limit) {
                            rvAdapter.onLoadingMoreComplete();
                            page++;
                        } else {
                            rvAdapter.onLoadEnd();
                            rvAdapter.notifyDataSetChanged();

                        }

                        // addAll appends in place to the list the adapter already holds, so that
                        // list must be modifiable; after init in full mode it is the list
                        // delivered by the first callback.
                        List<OpenGroupListBean> beans = rvAdapter.entities;
                        beans.addAll(data);
                        rvAdapter.entities = beans;
                        rvAdapter.notifyDataSetChanged();
                    }
                } else {
                    rvAdapter.onLoadEnd();
                    rvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(),getActivity());
            }

            @Override
            public void onComplete() {
            }
        });
    }




}
