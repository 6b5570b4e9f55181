/*
 * Supplies ItemCommunityView rows to a load-more list whose count comes from the base adapter;
 * binding writes no data, so each row keeps the view's initial content.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

import com.obrifen.app.view.itemCommunityView.ItemCommunityView;

public class MyCommunityAdapter extends RecyclerLoadMoreBaseAdapter {
    public MyCommunityAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(new ItemCommunityView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Keeps the row cast to ItemCommunityView; the cast holds because onMyCreateViewHolder only
     * creates that type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ItemCommunityView itemGroupsTypeView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemGroupsTypeView = (ItemCommunityView) itemView;
        }


    }

}
