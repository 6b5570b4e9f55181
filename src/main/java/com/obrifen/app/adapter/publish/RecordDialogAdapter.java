/*
 * Shows a list of strings, one plain TextView row per string, with 8 px padding.
 */
package com.obrifen.app.adapter.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RecordDialogAdapter extends RecyclerView.Adapter<RecordDialogAdapter.ViewHolder> {
	private Context mContext;
	private List<String> mData = new ArrayList<>();

	public RecordDialogAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<String> data) {
		// Null becomes an empty list, so getItemCount and onBindViewHolder never see null; every
		// row is then redrawn.
		mData = data == null ? new ArrayList<String>() : data;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView view = new TextView(mContext);
		view.setPadding(8, 8, 8, 8);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		((TextView) holder.itemView).setText(mData.get(position));
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
