/*
 * Supplies rows for a load-more RecyclerView list in which each row is a newly built
 * ItemAddProudctView; binding is passed straight to the base adapter, so each row shows whatever
 * the view draws by itself.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

import com.obrifen.app.view.itemAddProudctView.ItemAddProudctView;

public class AddAdapter extends RecyclerLoadMoreBaseAdapter {
    public AddAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemAddProudctView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
    }

    /**
     * Holds the row view already cast to its concrete type; the cast holds because
     * onMyCreateViewHolder only ever passes an ItemAddProudctView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

         ItemAddProudctView mItemAddProudctView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemAddProudctView= (ItemAddProudctView) itemView;
        }

        public void setData(Object entity, int position) {

        }

    }

}
