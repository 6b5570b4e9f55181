/*
 * A load-more adapter whose row creation and binding both pass straight to
 * RecyclerLoadMoreBaseAdapter, so its rows are whatever the base class builds.
 */
package com.obrifen.app.groups.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

public class FriendAdapter extends RecyclerLoadMoreBaseAdapter {

    public FriendAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);

    }

    /**
     * A holder that keeps only the item view.
     */
    class ViewHodler extends RecyclerView.ViewHolder{
        public ViewHodler(View itemView) {
            super(itemView);

        }
    }
}
