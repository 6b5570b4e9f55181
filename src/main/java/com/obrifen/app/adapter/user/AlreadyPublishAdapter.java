/*
 * Fills a load-more list of TopRankBean entries, one ItemAlreadyPublish row per entry, with the
 * goods picture and title, the round, the join count, the lucky number and the lucky user's
 * nickname and times. The base class owns the entity list and the load-more behaviour; this class
 * only creates rows and copies fields into them.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.http.bean.takeBabyBean.TopRankBean;

import com.obrifen.app.view.itemAlreadyPublish.ItemAlreadyPublish;

public class AlreadyPublishAdapter extends RecyclerLoadMoreBaseAdapter<TopRankBean> {


    public AlreadyPublishAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemAlreadyPublish(mContext));
    }


    /**
     * UI设置
     */
    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        // The entity is looked up at the same position the base call just handled, so the list
        // must already hold an entry at that index.
        TopRankBean entity = entities.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mView.setImage(entity.getGoods().cover);
        viewHolder.mView.setTitle(entity.getGoods().title);
        // Round id and lucky code are turned into text with String.valueOf before the row receives
        // them.
        viewHolder.mView.setRound(String.valueOf(entity.getRound_id()));
        viewHolder.mView.setJoinCount(entity.getCode_num());
        viewHolder.mView.setLuckyNumber(String.valueOf(entity.getRound().getLuckyCode()));
        viewHolder.mView.setLuckyUserAndCount(entity.getRound().getProfile().getNickname(),entity.getRound().getLuckyUserTimes());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemAlreadyPublish mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = (ItemAlreadyPublish) itemView;
        }
    }
}
