/*
 * Binds TakeBabyListBean entries into ItemPublishView rows with a cover image, the goods title and
 * the publisher's nickname. When goods is missing, the cover falls back to null and the title to
 * an empty string. A row tap opens PublishDetailActivity with the goods id, or shows a toast that
 * the item is off the shelf when goods is null.
 */
package com.obrifen.app.adapter.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.DateSnsFormatUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyListBean;

import com.obrifen.app.publish.PublishDetailActivity;
import com.obrifen.app.view.itemPublishView.ItemPublishView;

import java.util.Date;

public class PublishAdapter extends RecyclerLoadMoreBaseAdapter<TakeBabyListBean> {
	public PublishAdapter(Context context, RecyclerView recyclerView) {
		super(context, recyclerView);
	}

	@Override
	public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(new ItemPublishView(mContext));
	}

	@Override
	public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
		super.onMyBindView(holder, position);
		ViewHolder viewHolder = (ViewHolder) holder;

		final TakeBabyListBean bean = entities.get(position);

		// Goods is null-checked on each access but the profile is not, so getProfile must return
		// non-null.
		viewHolder.mView.setCoverImage(bean.getGoods() != null ? bean.getGoods().cover : null);
		viewHolder.mView.setName(bean.getProfile().getNickname());
		viewHolder.mView.setCoin(bean.getGoods() != null ? bean.getGoods().title : "");

		// The lucky number and announce time are shown only when getLuckyUserId is nonzero, meaning
		// a winner exists; otherwise a recycled row's are cleared.
		if(bean.getLuckyUserId() != 0){
			viewHolder.mView.setNumber(bean.getLuckyUserTimes());
			// The announce time is in seconds and is scaled to milliseconds for Date before
			// getTimestampString formats it.
			viewHolder.mView.setTime(DateSnsFormatUtils.getTimestampString(new Date(bean.getAnnounce_time()*1000L)));
		}else {
			viewHolder.mView.setNumber("");
			viewHolder.mView.setTime("");
		}

		viewHolder.mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goods is read at tap time from the bean captured when the row was bound.
				if(bean.getGoods() == null){
					ToastHelper.ShowToast("此商品已下架", mContext);
				}else {
					PublishDetailActivity.start(mContext, bean.getGoods().id);
				}
			}
		});

	}

	class ViewHolder extends RecyclerView.ViewHolder {
		ItemPublishView mView;

		public ViewHolder(View itemView) {
			super(itemView);
			mView = (ItemPublishView) itemView;
		}
	}
}
