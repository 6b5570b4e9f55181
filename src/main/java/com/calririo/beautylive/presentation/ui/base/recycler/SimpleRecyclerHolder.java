/*
 * A ViewHolder whose subclass fills its views from one item in displayData; $ is a findViewById
 * that casts to the wanted type.
 */
package com.calririo.beautylive.presentation.ui.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SimpleRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public SimpleRecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(View parent, int id) {
        return (V) parent.findViewById(id);
    }

    public abstract void displayData(T data);
}
