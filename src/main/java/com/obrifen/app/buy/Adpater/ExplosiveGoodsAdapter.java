/*
 * Binds a list of goods beans to cards. Each card shows the cover, title, sold count, group price
 * and regular price, and a tap opens the goods detail screen with the goods id. When the first
 * bean has a banner list, row 0 uses a different holder that stacks the banner layout, an image
 * carousel of those banners and the first goods card in one row. ViewHolder carries the carousel,
 * which is null on plain rows, and the card binding. onBindViewHolder fills the card the same way
 * for both row types.
 */
package com.obrifen.app.buy.Adpater;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.evmerix.base.util.StringUtils;
import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.databinding.ExplosiveGoodsBannerBinding;
import com.obrifen.app.R;
import com.obrifen.app.buy.old.holder.NetWorkImageHolderView;
import com.obrifen.app.databinding.ViewExplosiveGoodsItemBinding;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot goods, one card a row; the first goods carries the banner slides, shown above its card.
 */
public class ExplosiveGoodsAdapter extends RecyclerView.Adapter<ExplosiveGoodsAdapter.ViewHolder> {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_GOODS = 1;
    private List<GoodsBean> mList = new ArrayList<>();

    public void setList(List<GoodsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<GoodsBean> getList() {
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be a banner row, and only when its bean's banner list is non-null; an
        // empty list still counts as a banner row.
        return position == 0 && mList.get(0).getBannerList() != null ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            ExplosiveGoodsBannerBinding banner = DataBindingUtil.inflate(inflater, R.layout.explosive_goods_banner, parent, false);
            LinearLayout root = (LinearLayout) banner.getRoot();
            ConvenientBanner cbBanner = new ConvenientBanner(parent.getContext());
            root.addView(cbBanner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDisplayMetrics().widthPixels / 2));
            // The card is attached to the banner root, so the first goods item still appears under
            // the carousel in the same row.
            return new ViewHolder(root, cbBanner, ViewExplosiveGoodsItemBinding.inflate(inflater, root, true));
        }
        ViewExplosiveGoodsItemBinding item = ViewExplosiveGoodsItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(item.getRoot(), null, item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsBean goods = mList.get(position);
        if (holder.banner != null) {
            // Pages and indicators are set again on every bind of the banner row, from the bean's
            // current banner list.
            holder.banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetWorkImageHolderView();
                }
            }, goods.getBannerList()).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        ViewExplosiveGoodsItemBinding item = holder.item;
        // When there is no cover, the image view is left as it was.
        if (goods.getCover() != null) {
            item.tvGoodImage.setImageURI(SourceFactory.wrapPathToUri(goods.getCover()));
        }
        item.tvGoodTitle.setText(goods.getTitle());
        item.tvGoodSubTitle.setText("已拼" + goods.getSell_num() + "件");
        // Both prices go through Float.valueOf and StringUtils.formatNumberFloat and get a ¥
        // prefix.
        item.tvGoodYouHuiJia.setText("¥" + StringUtils.formatNumberFloat(Float.valueOf(goods.getGroup_price())));
        item.tvGoodsPrice.setText("¥" + StringUtils.formatNumberFloat(Float.valueOf(goods.getGoods_price())));
        item.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // goods is final, so the listener opens the detail screen of the bean bound on
                // this bind.
                GroupsCategoryGoodsDetailActivity.start(context, goods.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null on plain goods rows; onBindViewHolder uses this to tell the two row types apart.
         */
        final ConvenientBanner<Banner> banner;
        final ViewExplosiveGoodsItemBinding item;

        ViewHolder(View itemView, ConvenientBanner<Banner> banner, ViewExplosiveGoodsItemBinding item) {
            super(itemView);
            this.banner = banner;
            this.item = item;
        }
    }
}
