/*
 * Shows a list of AddGroupListBean entries fetched for one GoodsBean. start serialises the goods
 * bean to JSON in the EXTRAS_BEAN extra, and initData parses it back. onCreate must run initData
 * before initListener, because initListener ends with refresh, which reads mGoodsBean.id. Every
 * refresh, whether from the first load or from pull-to-refresh, sends the same request and
 * replaces the adapter's whole list.
 */
package com.obrifen.app.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.obrifen.app.R;
import com.obrifen.app.adapter.groups.FreeSingleRVAdapter;
import com.obrifen.app.bean.TestBean;

import java.util.List;

public class FreeSingleActivity extends BaseHeadActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rvFreeSingle;
    private List<TestBean> testList;
    private FreeSingleRVAdapter rvAdapter;
    private GoodsBean mGoodsBean;
    private GroupBuyingRepository mGroupBuyingRepository;

    /**
     * The bean travels as a JSON string, so initData must parse the same extra key back into the
     * same class.
     */
    public static void start(Context context, GoodsBean data) {
        String beans = GsonUtil.objectToJson(data);
        Intent starter = new Intent(context, FreeSingleActivity.class);
        starter.putExtra("EXTRAS_BEAN", beans);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initHead();
        initData();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.activity_free_single);
        mGroupBuyingRepository = new GroupBuyingRepository();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        rvFreeSingle = (RecyclerView) findViewById(R.id.rv_free_single);
    }

    private void initHead() {
        getBaseHeadView().showTitle("免单的小伙伴");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        String beans = getIntent().getStringExtra("EXTRAS_BEAN");
        // mGoodsBean has to be set here before refresh runs, since refresh reads its id.
        mGoodsBean = (GoodsBean) GsonUtil.jsonToBean(beans, GoodsBean.class);
    }

    private void initListener() {
        rvFreeSingle.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new FreeSingleRVAdapter(this, rvFreeSingle);
        // Adds dividers of size 2 between rows, in the common background colour.
        rvFreeSingle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                size(2).color(getResources().getColor(R.color.common_background)).build());
        rvFreeSingle.setAdapter(rvAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // Pull-to-refresh reruns the same request as the first load.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rvAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        // The first load runs after the adapter is attached, so onSuccess can hand the data
        // straight to it.
        refresh();
    }

    private void refresh() {
        // Sends the goods id with the same fixed arguments, 0 and 1000, on every call.
        mGroupBuyingRepository.getFreeSingleList(mGoodsBean.id, 0, 1000, new DataListCallBack<AddGroupListBean>() {
            @Override
            public void onSuccess(List<AddGroupListBean> data, boolean isHasNext) {
                // The indicator is stopped in both onSuccess and onComplete, so it ends whichever
                // of these callbacks the repository delivers.
                mSwipeRefreshLayout.setRefreshing(false);
                // A null list leaves the previous entries on screen. Otherwise this list replaces
                // the adapter's entities and the whole view is redrawn.
                if (data != null) {
                    rvAdapter.entities = data;
                    rvAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(ApiErrorBean response) {
                // Shows the error info returned with the failure.
                ToastHelper.ShowToast(response.getInfo(), FreeSingleActivity.this);
            }

            @Override
            public void onComplete() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
