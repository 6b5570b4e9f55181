/*
 * Row holder for AddGroupListBean items that is built from a layout id the caller supplies. When
 * the base holder calls onFindViews, it caches a circular avatar view, but its refresh hook leaves
 * the row unchanged for every item.
 */
package com.obrifen.app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeFriendRVHolder extends MyBaseRecyclerViewHolder<AddGroupListBean> {
    private CircleImageView civUserHead;

    public FreeFriendRVHolder(Context context, ViewGroup parent, MyBaseRecyclerViewAdapter<AddGroupListBean> adapter, int viewType, int itemViewId) {
        super(context, parent, adapter, viewType, itemViewId);
    }

    @Override
    public void onFindViews(View root) {
        // The cast requires civ_user_head in the passed layout to be a CircleImageView. If the id
        // is absent, the field stays null.
        civUserHead = (CircleImageView) root.findViewById(R.id.civ_user_head);
    }

    @Override
    protected void onRefreshView(AddGroupListBean data, int position) {

    }
}
