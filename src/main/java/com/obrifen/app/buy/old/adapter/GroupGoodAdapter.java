/*
 * Shows group-buy goods as a list of ItemGroupsTypeV1View cells, one for each GoodsBean.
 * getItemViewType always returns the single recommend type, so onCreateViewHolder always wraps a
 * new ItemGroupsTypeV1View in a GoodsMenuViewHolder. onBindViewHolder fills that cell with the
 * bean's cover, title, sales count and group price. Tapping a cell opens the goods detail screen
 * for that bean's id. The list is held by reference, and setData swaps it and forces a full
 * rebind.
 */
package com.obrifen.app.buy.old.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.buy.adapter.GoodMenuAdapter;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;
import com.obrifen.app.buy.old.holder.GoodsMenuViewHolder;
import com.obrifen.app.view.itemGroupsTypeView.ItemGroupsTypeV1View;

import java.util.List;

/**
 * Describe: 团购商品列表
 */

public class GroupGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP_GOODS_MENU_RECOMMED = 1;

    private Context context;
    private List<GoodsBean> data;
    private final FragmentManager fragmentManager;
    private GoodMenuAdapter mGoodMenuAdapter;

    public GroupGoodAdapter(Context context, List<GoodsBean> data, FragmentManager childFragmentManager) {
        this.context = context;
        this.data = data;
        fragmentManager = childFragmentManager;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns only this type, so this branch is always taken and the null
        // initial value is never returned.
        if (viewType == GROUP_GOODS_MENU_RECOMMED) {
            holder = new GoodsMenuViewHolder(new ItemGroupsTypeV1View(context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == GROUP_GOODS_MENU_RECOMMED) {
            GoodsMenuViewHolder headerViewHolder = (GoodsMenuViewHolder) holder;
            final ItemGroupsTypeV1View itemGroupsTypeView = headerViewHolder.itemGroupsTypeView;
            // Declared final so the listener set below captures the bean from this bind; each
            // rebind installs a fresh listener for the new bean.
            final GoodsBean goodsBean = data.get(position);
            itemGroupsTypeView.setCoverImage((goodsBean.cover));
            itemGroupsTypeView.setTitle((goodsBean.title));
            // sell_num is converted to text for display; for example, 25 becomes "25".
            itemGroupsTypeView.setGroupsNumber(String.valueOf(goodsBean.sell_num));
            itemGroupsTypeView.setMoneyView(goodsBean.group_price);
            itemGroupsTypeView.setLLayoutFaddishTop(true);
            itemGroupsTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupsCategoryGoodsDetailActivity.start(context, goodsBean.id);
                }
            });
            itemGroupsTypeView.setCoverSquare();
        }
    }

    /**
     * Every position maps to one type, so any holder can be recycled for any row.
     */
    @Override
    public int getItemViewType(int position) {
        return GROUP_GOODS_MENU_RECOMMED;
    }

    @Override
    public int getItemCount() {
        // The constructor stores data as given, so it has to be non-null before the RecyclerView
        // first asks for the count.
        return data.size();
    }
}
