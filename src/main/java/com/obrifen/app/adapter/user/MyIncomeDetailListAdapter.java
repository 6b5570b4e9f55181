/*
 * Shows income detail rows with the same ItemBillView the bill list uses. The row count is fixed
 * at three and binding sets no fields, so the three rows show the view's initial content whatever
 * entities are loaded.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

import com.obrifen.app.view.itemBillView.ItemBillView;

public class MyIncomeDetailListAdapter extends RecyclerLoadMoreBaseAdapter {
    public MyIncomeDetailListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemBillView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

    }

    /**
     * Overrides the base count, so the list always shows exactly three rows.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemBillView itemBillView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBillView = (ItemBillView) itemView;
        }

    }

}
