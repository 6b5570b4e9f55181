/*
 * Lists TestBean items through the shared base adapter and hands all row creation to
 * ApplyPowerHolder, which receives the context, the parent, this adapter and the view type.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.bean.TestBean;
import com.obrifen.app.holder.ApplyPowerHolder;

public class ApplyPowerAdapter extends MyBaseRecyclerViewAdapter<TestBean> {
	public ApplyPowerAdapter(Context mContext, RecyclerView mRecyclerView) {
		super(mContext, mRecyclerView);
	}

	@Override
	public MyBaseRecyclerViewHolder<TestBean> createViewHolder(Context mContext,
			ViewGroup parent, int viewType) {
		return new ApplyPowerHolder(mContext, parent,  this,  viewType);
	}


}
