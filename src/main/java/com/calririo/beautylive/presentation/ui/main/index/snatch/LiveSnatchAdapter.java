/*
 * Binds TakeBabyListBean entries from the base adapter's entities list to ItemLiveSnatchView cells
 * in a load-more RecyclerView. Each bind fills the cover and title from the bean's goods, or
 * blanks them when there are no goods. It then sets progress from sale times and code count, and
 * sets the live badge from status. A tap either shows a removed-from-sale toast or opens a detail
 * screen through an implicit intent action, carrying the goods id.
 */
package com.calririo.beautylive.presentation.ui.main.index.snatch;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyListBean;

public class LiveSnatchAdapter extends RecyclerLoadMoreBaseAdapter<TakeBabyListBean> {
    public LiveSnatchAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a new ItemLiveSnatchView, and ViewHolder relies on that type when it casts.
        return new ViewHolder(new ItemLiveSnatchView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        final TakeBabyListBean bean = entities.get(position);
        // Goods can be null. The cell is then blanked rather than left with a recycled row's cover
        // and title.
        if (bean.getGoods() != null) {
            viewHolder.mView.setImage(bean.getGoods().cover);
            viewHolder.mView.setTitle(bean.getGoods().title);
        } else {
            viewHolder.mView.setTitle("");
            viewHolder.mView.setImage("");
        }
        viewHolder.mView.setProgressData(bean.getSaleTimes(), bean.getCodeNum());
        viewHolder.mView.setLivingStatus(bean.getStatus());
        // A new listener is set on every bind and captures this position's bean, so a recycled
        // cell always acts on its current item.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getGoods() == null) {
                    ToastHelper.ShowToast("此商品已下架", mContext);
                } else {
                    Intent intent = new Intent("com.obrifen.app.PublishDetailActivity.Action");
                    intent.putExtra("id", bean.getGoods().id);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Holds the cell cast to ItemLiveSnatchView. Any item view of another type would fail here
     * with a ClassCastException.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ItemLiveSnatchView mView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mView = (ItemLiveSnatchView) itemView;
        }
    }
}
