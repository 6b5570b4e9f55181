/*
 * Wraps a list row whose whole item view is an ItemGroupsTypeV1View and exposes it already typed,
 * so adapters need not cast.
 */
package com.obrifen.app.buy.old.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrifen.app.view.itemGroupsTypeView.ItemGroupsTypeV1View;

public class GoodsMenuViewHolder extends RecyclerView.ViewHolder {


    public ItemGroupsTypeV1View itemGroupsTypeView;

    public GoodsMenuViewHolder(View itemView) {
        super(itemView);
        itemGroupsTypeView = (ItemGroupsTypeV1View) itemView;
    }



}
