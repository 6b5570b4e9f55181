/*
 * Drives a RecyclerView whose row 0 is a header and whose later rows are goods cards. The header
 * holds an auto-turning banner, a search entry and a two-page menu pager, and its banners come
 * from data.get(0). The menu pager adapter is built on the first header bind and kept in
 * mGoodMenuAdapter. Every later header bind posts a GoodMenu event instead of building it again.
 * When the layout manager is a grid, onAttachedToRecyclerView makes the header span the full
 * width.
 */
package com.obrifen.app.buy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obrifen.app.R;
import com.obrifen.app.buy.old.event.GoodMenu;
import com.obrifen.app.buy.old.holder.GoodsMenuHeaderViewHolder;
import com.obrifen.app.buy.old.holder.GoodsMenuViewHolder;
import com.obrifen.app.buy.old.holder.NetWorkImageHolderView;
import com.obrifen.app.buy.old.menu.GoodsMenuFragment;
import com.obrifen.app.buy.old.navigator.ScaleCircleNavigator;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;
import com.obrifen.app.groups.SearchGoodsActivity;
import com.obrifen.app.view.itemGroupsTypeView.ItemGroupsTypeV1View;
import com.obrifen.app.webview.WebViewActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团商品首页组团商品数据适配器
 */

public class GroupGoodsAndSearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private static final int GROUP_GOODS_MENU_HEADER = 0;
   private static final int GROUP_GOODS_MENU_RECOMMED = 1;
   private final FragmentManager fragmentManager;
   private Context context;
   private List<GoodsBean> data;
   /**
    * Null until the first header bind; whether it is null decides between building the menu pager
    * and posting a GoodMenu event.
    */
   private GoodMenuAdapter mGoodMenuAdapter;

   public GroupGoodsAndSearchGoodsAdapter(Context context, List<GoodsBean> data, FragmentManager childFragmentManager) {
      this.context = context;
      this.data = data;
      this.fragmentManager = childFragmentManager;
   }

   /**
    * Same redraw rule as elsewhere: 20 or more items trigger a full refresh. Fewer items are
    * redrawn from row 0 in place, so the header keeps its attached banner pager.
    */
   public void setData(List<GoodsBean> data) {
      this.data = data;
      if (20 <= data.size()) {
         notifyDataSetChanged();
      } else {
         // Rebinds rows 0 to size-1 in place. For example, 12 items rebind the header plus 11
         // cards, and the header takes the event-posting path because mGoodMenuAdapter already
         // exists.
         notifyItemRangeChanged(0, data.size());
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      if (viewType == GROUP_GOODS_MENU_HEADER) {
         return new GoodsMenuHeaderViewHolder(inflater.inflate(R.layout.fragment_goods_menu_header, parent, false));
      } else if (viewType == GROUP_GOODS_MENU_RECOMMED) {
         return new GoodsMenuViewHolder(new ItemGroupsTypeV1View(context));
      }
      return null;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      int viewType = getItemViewType(position);
      if (viewType == GROUP_GOODS_MENU_HEADER) {
         final GoodsMenuHeaderViewHolder headerViewHolder = (GoodsMenuHeaderViewHolder) holder;

         // The banner calls this creator whenever it needs a page holder, so every call restarts
         // turning at 3000 ms and replaces the click listener.
         headerViewHolder.cbBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
               headerViewHolder.cbBanner
                       .startTurning(3000)
                       .setOnItemClickListener(new OnItemClickListener() {
                          @Override
                          public void onItemClick(int position) {
                             // Reads data.get(0) at click time, so the URL comes from the list
                             // current when tapped; this position is the banner page index, which
                             // shadows the adapter position.
                             WebViewActivity.loadUrl(context, data.get(0).getBannerList().get(position).getTargetUrl(), false);
                          }
                       });
               return new NetWorkImageHolderView();
            }
         }, data.get(0).getBannerList())
                 .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                 .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                 .setManualPageable(true);


         headerViewHolder.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ((Activity) context).startActivity(SearchGoodsActivity.createIntent((Activity) context));
               ((Activity) context).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
            }
         });

         if (mGoodMenuAdapter == null) {
            // The two pages are GoodsMenuFragment.newInstance(true) and newInstance(false), titled
            // "1" and "2", managed by the child FragmentManager passed to the constructor.
            mGoodMenuAdapter = new GoodMenuAdapter(fragmentManager, new Fragment[]{GoodsMenuFragment.newInstance(true), GoodsMenuFragment.newInstance(false)}
                    , new String[]{"1", "2"});
            headerViewHolder.goodsMenuViewPager.setAdapter(mGoodMenuAdapter);
            ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(context);
            // Two circles, matching the two fragments handed to the pager adapter.
            scaleCircleNavigator.setCircleCount(2);
            scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
            scaleCircleNavigator.setSelectedCircleColor(Color.GRAY);
            scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
               @Override
               public void onClick(int index) {
                  headerViewHolder.goodsMenuViewPager.setCurrentItem(index);
               }
            });
            headerViewHolder.magicIndicator.setNavigator(scaleCircleNavigator);
            // Binding moves the indicator as the pager is swiped, while the circle click listener
            // above moves the pager the other way.
            ViewPagerHelper.bind(headerViewHolder.magicIndicator, headerViewHolder.goodsMenuViewPager);
         } else {
            GoodMenu goodMenu = new GoodMenu(0);
            // Posted on the default EventBus for any subscriber; the pager adapter built on the
            // first bind stays attached.
            EventBus.getDefault().post(goodMenu);
         }

      } else if (viewType == GROUP_GOODS_MENU_RECOMMED) {
         GoodsMenuViewHolder goodsMenuHolder = (GoodsMenuViewHolder) holder;
         ItemGroupsTypeV1View itemGroupsTypeView = goodsMenuHolder.itemGroupsTypeView;
         // Indexes data directly, with no offset for the header row. With 5 items, row 0 is the
         // header built from data[0], and rows 1 to 4 show data[1] to data[4], so data[0] never
         // appears as a card.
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
         itemGroupsTypeView.setCoverSquare();
      }
   }

   @Override
   public int getItemViewType(int position) {
      return position == 0 ? GROUP_GOODS_MENU_HEADER : GROUP_GOODS_MENU_RECOMMED;
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
      if (manager instanceof GridLayoutManager) {
         final GridLayoutManager gridManager = ((GridLayoutManager) manager);
         gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
               // The header fills every column and each card takes one. With a span count of 2,
               // the header gets its own row and the cards sit two per row.
               return getItemViewType(position) == GROUP_GOODS_MENU_HEADER ? gridManager.getSpanCount() : 1;
            }
         });
      }
   }

   @Override
   public int getItemCount() {
      // The header counts as one of these rows, so an empty list shows neither a header nor any
      // cards.
      return data.size();
   }
}
