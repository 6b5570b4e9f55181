package com.obrifen.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of MyBaseRecyclerViewAdapter: the row is inflated from a layout id (or given), its
 * views are found once in onFindViews, and refreshView shows one bean.
 */
public abstract class MyBaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    public MyBaseRecyclerViewHolder(Context context, ViewGroup parent, MyBaseRecyclerViewAdapter<T> adapter, int viewType, int itemViewId) {
        // attachToRoot is false: the parent's layout params apply, but RecyclerView adds the row
        // itself.
        this(context, parent, adapter, viewType, LayoutInflater.from(context).inflate(itemViewId, parent, false));
    }

    public MyBaseRecyclerViewHolder(Context context, ViewGroup parent, MyBaseRecyclerViewAdapter<T> adapter, int viewType, View root) {
        super(root);
        // Called from the base constructor, before any subclass field initializer or constructor
        // body has run.
        onFindViews(root);
    }

    public abstract void onFindViews(View root);

    protected abstract void onRefreshView(T data, int position);

    public void refreshView(T data, int position) {
        onRefreshView(data, position);
    }
}
