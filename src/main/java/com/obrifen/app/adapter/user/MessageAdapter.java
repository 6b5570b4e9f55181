/*
 * Feeds a load-more list with ItemMessageView rows. The count is fixed at ten and binding writes
 * nothing, so each of the ten rows keeps the view's own initial content, whatever entities the
 * base class holds.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

import com.obrifen.app.view.itemMessageView.ItemMessageView;

public class MessageAdapter extends RecyclerLoadMoreBaseAdapter {
    public MessageAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemMessageView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Overrides the base count, so loaded entities do not change how many rows appear.
     */
    @Override
    public int getItemCount() {
        return 10;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemMessageView itemMessageView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemMessageView = (ItemMessageView) itemView;
        }

    }

}
