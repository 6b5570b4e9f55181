/*
 * A RecyclerView adapter over a list the caller owns: subclasses supply a layout per view type and
 * a holder, and each bound row gets its item through displayData.
 */
package com.calririo.beautylive.presentation.ui.base.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleRecyclerAdapter<T, H extends SimpleRecyclerHolder<T>> extends RecyclerView.Adapter<H> {
    private List<T> mDataList;

    public SimpleRecyclerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    protected abstract H createHolder(View view);

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached to it.
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.displayData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }
}
