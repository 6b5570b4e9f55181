/*
 * Shows group-buy goods in a category as rows with a cover, title and price. Tapping a row opens
 * the goods detail screen for that item's id. setGoodsBeanList replaces the whole list and redraws
 * every row.
 */
package com.obrifen.app.adapter.groups;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.base.util.StringUtils;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrifen.app.R;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;

import java.util.List;

/**
 * 拼团分类界面数据展示
 */

public class GroupCategoryGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until setGoodsBeanList is called. getItemCount treats null as zero rows, so
     * onBindViewHolder is not reached before data arrives.
     */
    private List<GoodsBean> goodsBeanList;

    public GroupCategoryGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsBeanList(List<GoodsBean> goodsBeanList) {
        this.goodsBeanList = goodsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_category_item, parent, false);
        return new GroupCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's bean. The listener
        // keeps the id of the bean that was bound, not one at a later position.
        final GoodsBean goodsBean = goodsBeanList.get(position);

        GroupCategoryViewHolder viewHolder = (GroupCategoryViewHolder) holder;

        // Loads the cover through a Fresco controller. Autoplay makes animated covers start on
        // their own once they are loaded.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(goodsBean.getCover())
                .setAutoPlayAnimations(true)
                .build();
        viewHolder.iv_goodsCover.setController(controller);
        viewHolder.tv_goodsTitle.setText(goodsBean.title);
        // The sold-count view is hidden, but its text is still filled. Making it visible again in
        // the layout or here is enough to show it.
        viewHolder.tv_goodsNumber.setVisibility(View.GONE);
        viewHolder.tv_goodsNumber.setText("已拼" + goodsBean.sell_num + "件");
        // The price is run through Float.valueOf and then StringUtils.formatNumberFloat, with a
        // yen sign in front.
        viewHolder.tv_goodsPrice.setText("¥" + StringUtils.formatNumberFloat(Float.valueOf(goodsBean.group_price)));
        // The listener goes on the row's outer LinearLayout, so a tap anywhere in the row opens
        // the detail screen.
        viewHolder.llayout_groupCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupsCategoryGoodsDetailActivity.start(context, goodsBean.id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return goodsBeanList != null ? goodsBeanList.size() : 0;
    }

    /**
     * Caches the row's child views once per holder, so binding does no findViewById lookups.
     */
    class GroupCategoryViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_goodsCover;
        TextView tv_goodsTitle;
        TextView tv_goodsNumber;
        TextView tv_goodsPrice;
        LinearLayout llayout_groupCategory;

        public GroupCategoryViewHolder(View itemView) {
            super(itemView);
            llayout_groupCategory = (LinearLayout) itemView.findViewById(R.id.llayout_groupCategory);
            iv_goodsCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_goodsCover);
            tv_goodsTitle = (TextView) itemView.findViewById(R.id.tv_goodsTitle);
            tv_goodsPrice = (TextView) itemView.findViewById(R.id.tv_goodsPrice);
            tv_goodsNumber = (TextView) itemView.findViewById(R.id.tv_goodsNumber);
        }
    }
}
