/*
 * Holder for OpenGroupListBean rows built from a layout id the caller supplies. It declares an
 * avatar field and three text view fields and keeps the context, but neither its find hook nor its
 * refresh hook touches them, so rows show the layout unchanged.
 */
package com.obrifen.app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;

import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupsMessageRVHolder extends MyBaseRecyclerViewHolder<OpenGroupListBean> {
    private CircleImageView civUserHead;
    private TextView tvUsername, tvCountTime, tvJoin;
    private Context mContext;

    public GroupsMessageRVHolder(Context context, ViewGroup parent, MyBaseRecyclerViewAdapter<OpenGroupListBean> adapter, int viewType, int itemViewId) {
        super(context, parent, adapter, viewType, itemViewId);
        mContext = context;
    }

    @Override
    public void onFindViews(View root) {
    }

    @Override
    protected void onRefreshView(OpenGroupListBean data, int position) {
    }
}
