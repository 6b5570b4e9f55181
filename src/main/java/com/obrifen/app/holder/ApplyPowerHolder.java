/*
 * Row holder for TestBean items that hands the item_free_friend layout id to the base holder; its
 * view lookup and refresh hooks do nothing, so every row shows that layout's static content
 * whatever the data.
 */
package com.obrifen.app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;
import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.bean.TestBean;

public class ApplyPowerHolder extends MyBaseRecyclerViewHolder<TestBean> {
    public ApplyPowerHolder(Context context, ViewGroup parent, MyBaseRecyclerViewAdapter<TestBean> adapter, int viewType) {
        super(context, parent, adapter, viewType, R.layout.item_free_friend);
    }

    @Override
    public void onFindViews(View root) {

    }

    @Override
    protected void onRefreshView(TestBean data, int position) {

    }
}
