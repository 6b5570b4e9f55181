/*
 * Lists goods cards in a RecyclerView with no header row, so adapter position N shows data.get(N).
 * Every position reports the same view type, so each holder is a GoodsMenuViewHolder wrapping a
 * new ItemGroupsTypeV1View. Binding fills that view from the GoodsBean and wires a tap to open the
 * goods detail screen for the bean's id. Any replacement list from setData triggers a full redraw.
 */
package com.obrifen.app.buy.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.buy.old.holder.GoodsMenuViewHolder;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;
import com.obrifen.app.view.itemGroupsTypeView.ItemGroupsTypeV1View;

import java.util.List;

public class GroupGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private static final int GROUP_GOODS_MENU_RECOMMED = 1;
   private final FragmentManager fragmentManager;
   private Context context;
   private List<GoodsBean> data;
   private GoodMenuAdapter mGoodMenuAdapter;

   public GroupGoodAdapter(Context context, List<GoodsBean> data, FragmentManager childFragmentManager) {
      this.context = context;
      this.data = data;
      this.fragmentManager = childFragmentManager;
   }

   /**
    * With 20 or more items the whole list is redrawn. Below 20 the whole list is redrawn as well,
    * since the new list may be shorter than the one it replaces.
    */
   public void setData(List<GoodsBean> data) {
      this.data = data;
      if (20 <= data.size()) {
         notifyDataSetChanged();
      } else {
         notifyDataSetChanged();
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // getItemViewType returns this type for every position, so this branch is the one taken.
      if (viewType == GROUP_GOODS_MENU_RECOMMED) {
         return new GoodsMenuViewHolder(new ItemGroupsTypeV1View(context));
      }
      // Only reached for a view type other than 1, which getItemViewType never produces.
      return null;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      int viewType = getItemViewType(position);
      if (viewType == GROUP_GOODS_MENU_RECOMMED) {
         GoodsMenuViewHolder goodsMenuHolder = (GoodsMenuViewHolder) holder;
         ItemGroupsTypeV1View itemGroupsTypeView = goodsMenuHolder.itemGroupsTypeView;
         // Declared final so the click listener below captures this row's bean; a tap then opens
         // the id of the goods that was bound, even if the list is replaced later.
         final GoodsBean goodsBean = data.get(position);
         itemGroupsTypeView.setCoverImage(goodsBean.cover);
         itemGroupsTypeView.setTitle(goodsBean.title);
         itemGroupsTypeView.setGroupsNumber(String.valueOf(goodsBean.sell_num));
         itemGroupsTypeView.setMoneyView(goodsBean.group_price);
         itemGroupsTypeView.setLLayoutFaddishTop(true);
         itemGroupsTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               GroupsCategoryGoodsDetailActivity.start(context, goodsBean.id);
            }
         });
         // Runs after the content setters, as the last step on the view for this row.
         itemGroupsTypeView.setCoverSquare();
      }
   }

   @Override
   public int getItemViewType(int position) {
      return GROUP_GOODS_MENU_RECOMMED;
   }

   @Override
   public int getItemCount() {
      // The constructor and setData store the list without a check, so a null list makes this line
      // throw.
      return data.size();
   }
}
