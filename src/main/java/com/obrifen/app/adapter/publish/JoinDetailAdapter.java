/*
 * Binds join records from the base adapter's entities list into ItemTopRankView rows with the rank
 * hidden, showing the code count, avatar, nickname, join time, and city with IP. Tapping a row
 * splits the record's comma-separated codes into a list and hands it to the registered listener.
 * Nothing happens when the codes are null or empty or no listener is set.
 */
package com.obrifen.app.adapter.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.http.bean.takeBabyBean.JoinRecordBean;

import com.obrifen.app.view.itemTopRank.ItemTopRankView;

import java.util.ArrayList;
import java.util.Date;

public class JoinDetailAdapter extends RecyclerLoadMoreBaseAdapter<JoinRecordBean> {
	private OnItemClickListener mOnItemClickListener;
	public JoinDetailAdapter(Context context, RecyclerView recyclerView) {
		super(context, recyclerView);
	}

	@Override
	public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(new ItemTopRankView(mContext));
	}

	@Override
	public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
		super.onMyBindView(holder, position);
		ViewHolder viewHolder = (ViewHolder) holder;

		final JoinRecordBean bean = entities.get(position);

		// The rank is hidden in this list, and this is set again on every bind.
		viewHolder.mView.showRank(false);
		viewHolder.mView.setJoinCount(bean.getCode_num());
		viewHolder.mView.setAvatar(bean.getProfile().getAvatar());
		viewHolder.mView.setName(bean.getProfile().getNickname());
		// getCreate_time is in seconds. Multiplying by 1000L keeps the product in long arithmetic
		// for the milliseconds Date needs, so 1500000000 becomes 1500000000000.
		viewHolder.mView.setTime(DateUtils.formatDateCustom(new Date(bean.getCreate_time() * 1000L),"yyyy-MM-dd HH:mm:ss"));
		viewHolder.mView.setIpAddress(String.format("%s IP:%s",bean.getCity(), bean.getIp()));

		viewHolder.mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String codes = bean.getCodes();
				if(codes != null && codes.length() > 0){

					// split drops trailing empty fields, so "a,b," gives [a, b], while "a,,b"
					// keeps an empty entry in the middle.
					String[] content = codes.split(",");

					ArrayList<String> title = new ArrayList<String>();

					for (int i=0;i<content.length;i++){
						title.add(content[i]);
					}
					if(mOnItemClickListener != null){
						mOnItemClickListener.onItemClickListener(title);
					}
				}


			}
		});
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		// A null argument keeps any listener already set.
		if (onItemClickListener != null) {
			this.mOnItemClickListener = onItemClickListener;
		}
	}


	public interface OnItemClickListener {
		void onItemClickListener(ArrayList<String> title);
	}


	class ViewHolder extends RecyclerView.ViewHolder {
		ItemTopRankView mView;

		public ViewHolder(View itemView) {
			super(itemView);
			mView = (ItemTopRankView) itemView;
		}
	}
}
