/*
 * Lists rounds as clickable text rows labelled with each round's id and coloured by its selected
 * flag. Taps are reported with the row's current adapter position.
 */
package com.obrifen.app.adapter.publish;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.data.http.bean.takeBabyBean.RoundsBean;

import java.util.ArrayList;
import java.util.List;

public class PublishTabAdapter extends RecyclerView.Adapter<PublishTabAdapter.ViewHolder> {
	private Context mContext;
	private List<RoundsBean> mData = new ArrayList<>();
	private OnItemClickListener mOnItemClickListener;

	public PublishTabAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Returns the live list, so callers can change selection flags in place and then notify.
	 */
	public List<RoundsBean> getData() {
		return mData;
	}

	/**
	 * Swaps the list without notifying; the caller must call a notify method before the rows
	 * change.
	 */
	public void setData(List<RoundsBean> data) {
		mData = data;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView view = new TextView(mContext);
		// The padding is in raw pixels, not dp.
		view.setPadding(24, 16, 24, 16);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		RoundsBean bean = mData.get(position);
		holder.mText.setText("第" + bean.getId() + "期");
		// Selected rounds take the highlight colour and the others the plain text colour; both are
		// set on every bind because rows are reused.
		holder.mText.setTextColor(bean.isSelected() ? Color.parseColor("#FE5252") : Color.parseColor("#333333"));
		holder.mText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// Read at click time because the bound position can go stale after inserts or
					// removals; it is -1 if the row has already been removed.
					mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView mText;

		ViewHolder(View itemView) {
			super(itemView);
			mText = (TextView) itemView;
		}
	}
}
