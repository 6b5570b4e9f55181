/*
 * Shows one tab per category passed in "data", with a two-column goods grid below. Selecting a tab
 * sets the header title to that category and loads its goods into the grid, replacing the previous
 * list; errors are shown as a toast. The tab chosen at start comes from "type".
 */
package com.obrifen.app.buy.old.category;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.CategoryGoodsTitleBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.R;
import com.obrifen.app.adapter.groups.GroupCategoryGoodsAdapter;

import java.util.List;

/**
 * Goods of one category. "data" holds every first-level category (one tab each) and "type" is the
 * chosen one's place in it, counted from 1; a tab loads its category's goods on sale.
 */
public class GoodsActivity extends BaseHeadActivity {
    private GroupBuyingRepository mGroupBuyingRepository = new GroupBuyingRepository();
    private GroupCategoryGoodsAdapter adapter;
    private List<CategoryGoodsTitleBean> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category);
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Unchecked cast: the intent must carry a serializable list of CategoryGoodsTitleBean.
        categories = (List<CategoryGoodsTitleBean>) getIntent().getSerializableExtra("data");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GroupCategoryGoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        for (CategoryGoodsTitleBean category : categories) {
            // Passing false keeps the first tab from being selected as it is added, so the
            // select() below always fires onTabSelected, even for tab 0.
            tabLayout.addTab(tabLayout.newTab().setText(category.getTitle()), false);
        }
        // The listener must be registered before select(), or the first load would be missed.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadGoods(categories.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // "type" counts from 1: a type of 3 selects tab index 2, the third category. A missing
        // "type" selects the first tab.
        tabLayout.getTabAt(getIntent().getIntExtra("type", 1) - 1).select();
    }

    private void loadGoods(CategoryGoodsTitleBean category) {
        getBaseHeadView().showTitle(category.getTitle());
        // Requests page 1 with 20 goods per page.
        mGroupBuyingRepository.getCategoryList(category.getId(), 20, 1, new DataListCallBack<GoodsBean>() {
            @Override
            public void onSuccess(List<GoodsBean> data, boolean hasMore) {
                // Replaces the grid's contents with the new category's goods.
                adapter.setGoodsBeanList(data);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), GoodsActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The repository lives as long as the activity and is released here with it.
        mGroupBuyingRepository.onDestroy();
    }
}
