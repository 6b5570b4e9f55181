/*
 * Lays out a goods list whose first row is a header and whose remaining rows are goods cells. The
 * GoodsBean at position 0 also supplies the header's banner list. getItemViewType maps position 0
 * to the header and every other position to an ItemGroupsTypeV1View cell, and onCreateViewHolder
 * and onBindViewHolder branch on those same two types. The header wires a rotating banner, a
 * search entry and a two-page goods-menu pager. The pager adapter and its dot indicator are built
 * on the first header bind and kept in mGoodMenuAdapter; later binds post a GoodMenu(0) event
 * instead. When the list uses a grid, the header spans the full row and each goods cell takes one
 * span.
 */
package com.obrifen.app.buy.old.adapter;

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
import com.obrifen.app.buy.adapter.GoodMenuAdapter;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;
import com.obrifen.app.buy.old.event.GoodMenu;
import com.obrifen.app.buy.old.holder.GoodsMenuHeaderViewHolder;
import com.obrifen.app.buy.old.holder.GoodsMenuViewHolder;
import com.obrifen.app.buy.old.holder.NetWorkImageHolderView;
import com.obrifen.app.buy.old.menu.GoodsMenuFragment;
import com.obrifen.app.buy.old.navigator.ScaleCircleNavigator;
import com.obrifen.app.groups.SearchGoodsActivity;
import com.obrifen.app.view.itemGroupsTypeView.ItemGroupsTypeV1View;
import com.obrifen.app.webview.WebViewActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

public class GroupGoodsAndSearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 always gets this type; its bean supplies banner data and is not shown as a goods
     * cell.
     */
    private static final int GROUP_GOODS_MENU_HEADER = 0;
    private static final int GROUP_GOODS_MENU_RECOMMED = 1;

    private Context context;
    private List<GoodsBean> data;
    private final FragmentManager fragmentManager;
    /**
     * Stays null until the first header bind; once it is set, the header pager counts as already
     * built.
     */
    private GoodMenuAdapter mGoodMenuAdapter;

    public GroupGoodsAndSearchGoodsAdapter(Context context, List<GoodsBean> data, FragmentManager childFragmentManager) {
        this.context = context;
        this.data = data;
        fragmentManager = childFragmentManager;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == GROUP_GOODS_MENU_HEADER) {
            holder = new GoodsMenuHeaderViewHolder(
                    mLayoutInflater.inflate(R.layout.fragment_goods_menu_header, parent, false));
        } else if (viewType == GROUP_GOODS_MENU_RECOMMED) {
            holder = new GoodsMenuViewHolder(new ItemGroupsTypeV1View(context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Reached only when data has at least one entry, so data.get(0) exists here.
        if (itemViewType == GROUP_GOODS_MENU_HEADER) {
            final GoodsMenuHeaderViewHolder headerViewHolder = (GoodsMenuHeaderViewHolder) holder;
            // 处理 banner
            headerViewHolder.cbBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    // startTurning and the click listener sit inside createHolder, so they are
                    // applied again, with the same 3000 ms interval, whenever the banner creates a
                    // page holder.
                    headerViewHolder.cbBanner.startTurning(3000);
                    headerViewHolder.cbBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            // The tapped page index i selects the banner entry whose target URL
                            // opens in WebViewActivity. The list is read from the data field at
                            // tap time.
                            WebViewActivity.loadUrl(context,
                                    data.get(0).getBannerList().get(i).getTargetUrl(), false);
                        }
                    });
                    return new NetWorkImageHolderView();
                }
            }, data.get(0).getBannerList()).setPageIndicator(
                    new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setManualPageable(true);

            // Casts context to Activity to start SearchGoodsActivity and apply a slide-left
            // transition, so the adapter must be built with an Activity context.
            headerViewHolder.llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).startActivity(SearchGoodsActivity.createIntent(((Activity) context)));
                    ((Activity) context).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                }
            });

            if (mGoodMenuAdapter == null) {
                // Two GoodsMenuFragment pages, created with true and false and titled "1" and "2",
                // are hosted by the FragmentManager passed to the constructor.
                mGoodMenuAdapter = new GoodMenuAdapter(
                        fragmentManager, new Fragment[]{GoodsMenuFragment.newInstance(true), GoodsMenuFragment.newInstance(false)},
                        new String[]{"1", "2"});
                headerViewHolder.goodsMenuViewPager.setAdapter(mGoodMenuAdapter);

                ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(context);
                // Matches the two fragments above, so each dot corresponds to exactly one pager
                // page.
                scaleCircleNavigator.setCircleCount(2);
                scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
                scaleCircleNavigator.setSelectedCircleColor(Color.GRAY);
                scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
                    @Override
                    public void onClick(int index) {
                        // Tapping dot index moves the pager to the page with the same index.
                        headerViewHolder.goodsMenuViewPager.setCurrentItem(index);
                    }
                });
                headerViewHolder.magicIndicator.setNavigator(scaleCircleNavigator);
                // Keeps the indicator in step when the user swipes the pager.
                ViewPagerHelper.bind(headerViewHolder.magicIndicator, headerViewHolder.goodsMenuViewPager);
            } else {
                EventBus.getDefault().post(new GoodMenu(0));
            }
        } else if (itemViewType == GROUP_GOODS_MENU_RECOMMED) {
            GoodsMenuViewHolder headerViewHolder = (GoodsMenuViewHolder) holder;
            final ItemGroupsTypeV1View itemGroupsTypeView = headerViewHolder.itemGroupsTypeView;
            // Position is at least 1 here, so with n beans there are n−1 goods cells; for example,
            // 5 beans give the header plus cells for data.get(1) through data.get(4).
            final GoodsBean goodsBean = data.get(position);
            itemGroupsTypeView.setCoverImage((goodsBean.cover));
            itemGroupsTypeView.setTitle((goodsBean.title));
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
        if (position == 0) {
            return GROUP_GOODS_MENU_HEADER;
        } else {
            return GROUP_GOODS_MENU_RECOMMED;
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the bean count, with the first bean taking the header slot, so an empty
        // list shows no rows, not even the header.
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; in a linear layout every row already takes
        // the full width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    // With a span count of 2, the header at position 0 takes both spans and each
                    // goods cell takes one, giving two cells per row below the header.
                    return itemViewType == GROUP_GOODS_MENU_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
