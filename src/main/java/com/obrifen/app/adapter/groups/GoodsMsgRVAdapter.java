/*
 * Lists an order's goods by wrapping each row in a holder from the shared base adapter. Unlike the
 * sibling adapters, it builds the row view in code and does not inflate a layout resource.
 */
package com.obrifen.app.adapter.groups;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.OrderGoods;

import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.buy.view.SubmitGoodsOrderView;
import com.obrifen.app.holder.GoodsMsgRVHolder;

/**
 * desc: 商品信息适配器
 */
public class GoodsMsgRVAdapter extends MyBaseRecyclerViewAdapter<OrderGoods> {

    public GoodsMsgRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public MyBaseRecyclerViewHolder<OrderGoods> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // A fresh SubmitGoodsOrderView is created for every holder. The view is not shared across
        // rows.
        return new GoodsMsgRVHolder(context, parent, this, viewType, new SubmitGoodsOrderView(context));
    }
}
