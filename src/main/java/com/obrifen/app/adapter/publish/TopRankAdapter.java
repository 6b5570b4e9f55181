/*
 * Shows a ranking in ItemTopRankView rows with the rank visible and numbered by position. Each row
 * also shows the code count, avatar, nickname, last join time, and city with last IP. Row clicks
 * behave as in JoinDetailAdapter: the comma-separated codes go as a list to the registered
 * listener, if one is set and the codes are non-empty.
 */
package com.obrifen.app.adapter.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.http.bean.takeBabyBean.TopRankBean;

import com.obrifen.app.view.itemTopRank.ItemTopRankView;

import java.util.ArrayList;
import java.util.Date;

public class TopRankAdapter extends RecyclerLoadMoreBaseAdapter<TopRankBean> {
	private OnItemClickListener mOnItemClickListener;

	public TopRankAdapter(Context context, RecyclerView recyclerView) {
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

		final TopRankBean bean = entities.get(position);
		viewHolder.mView.showRank(true);
		// The rank is 1-based, so position 0 shows 1. It follows list order only, not any field of
		// the bean.
		viewHolder.mView.setRank(position + 1);
		viewHolder.mView.setJoinCount(bean.getCode_num());
		viewHolder.mView.setAvatar(bean.getProfile().getAvatar());
		viewHolder.mView.setName(bean.getProfile().getNickname());
		// The last time in seconds is scaled to milliseconds and the separate millisecond part is
		// added, so 1500000000 and 250 give 1500000000250. The pattern has no millisecond field,
		// so the added part shows only if it carries past a second.
		viewHolder.mView.setTime(DateUtils.formatDateCustom(new Date(bean.getLast_time() * 1000L + bean.getLast_millisecond()),"yyyy-MM-dd HH:mm:ss"));
		viewHolder.mView.setIpAddress(String.format("%s IP:%s",bean.getCity(), bean.getLast_ip()));

		viewHolder.mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String codes = bean.getCodes();
				if(codes != null && codes.length() > 0){

					// Trailing empty fields are dropped by split, so "1,2," yields two codes,
					// while an empty field between commas is kept.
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
