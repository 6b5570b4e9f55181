/*
 * Lists the items that can be bought alone, relying on the base adapter for the data and row
 * handling. It differs from the friend list only in using FreeSingleRVHolder with the
 * item_free_single layout.
 */
package com.obrifen.app.adapter.groups;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.holder.FreeSingleRVHolder;

/**
 * desc: 可供单独购买的商品的 recycler view 适配器
 */
public class FreeSingleRVAdapter extends MyBaseRecyclerViewAdapter<AddGroupListBean> {
    public FreeSingleRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public MyBaseRecyclerViewHolder<AddGroupListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // The layout id is passed in here, so a layout change only touches this line.
        return new FreeSingleRVHolder(context, parent, this, viewType, R.layout.item_free_single);
    }
}
