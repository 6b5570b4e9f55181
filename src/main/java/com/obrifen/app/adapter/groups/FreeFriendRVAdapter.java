/*
 * Lists the friends who can be invited, with the base adapter handling the data and binding. The
 * subclass only supplies the row holder, built from the item_free_friend layout.
 */
package com.obrifen.app.adapter.groups;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.holder.FreeFriendRVHolder;

/**
 * desc:可供邀请的好友的列表适配器
 */
public class FreeFriendRVAdapter extends MyBaseRecyclerViewAdapter<AddGroupListBean> {
    public FreeFriendRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public MyBaseRecyclerViewHolder<AddGroupListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // The holder gets this adapter and viewType, so the holder does all the per-row binding
        // rather than this class.
        return new FreeFriendRVHolder(context, parent, this, viewType, R.layout.item_free_friend);
    }
}
