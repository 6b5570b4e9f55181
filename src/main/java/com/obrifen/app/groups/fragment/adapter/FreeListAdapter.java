/*
 * Shows one circular avatar per AddGroupListBean. The whole list is replaced through setData,
 * which refreshes every row.
 */
package com.obrifen.app.groups.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 描述：免单
 */

public class FreeListAdapter extends RecyclerView.Adapter {
    private ArrayList<AddGroupListBean> beans = new ArrayList<>();
    private Context mContext;

    public FreeListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the item's root element are not applied,
        // and the view is not attached to the RecyclerView here.
        View currentView = LayoutInflater.from(mContext).inflate(R.layout.item_free_friend, null);
        ViewHolder holder = new ViewHolder(currentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the avatar from each entry's profile is bound; the row shows nothing else.
        AddGroupListBean addGroupListBean = beans.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoaderHelper.loadAvatar(mContext,addGroupListBean.getProfile().getAvatar(),viewHolder.icon);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (CircleImageView) itemView.findViewById(R.id.civ_user_head);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Stores the given list reference instead of copying it, so later changes to that list appear
     * on the next refresh.
     */
    public void setData(ArrayList<AddGroupListBean> dates) {
        beans = dates;
        notifyDataSetChanged();
    }

}
