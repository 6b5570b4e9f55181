/*
 * Fills a GoodsMsgView row with an order line's title, quantity, current price and image. The
 * holder wraps a prebuilt root view instead of a layout id, so no child lookups are needed.
 * onRefreshView picks one of two displays from the item's isGroup flag.
 */
package com.obrifen.app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.OrderGoods;

import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.view.itemGoodsMsgView.GoodsMsgView;

public class GoodsMsgRVHolder extends MyBaseRecyclerViewHolder<OrderGoods> {
    private GoodsMsgView mGoodsMsgView;

    public GoodsMsgRVHolder(Context context, ViewGroup parent, MyBaseRecyclerViewAdapter<OrderGoods> adapter, int viewType, View root) {
        super(context, parent, adapter, viewType, root);
        // The root passed in must itself be a GoodsMsgView; this cast is what lets onFindViews
        // stay empty.
        mGoodsMsgView = (GoodsMsgView) root;
    }

    @Override
    public void onFindViews(View root) {
    }

    @Override
    protected void onRefreshView(OrderGoods data, int position) {
        // Group items show the real price as the current price and the goods price as the old
        // price. Other items show the goods price as current and hide the old-price field.
        if (data.isGroup) {
            mGoodsMsgView.setGoodsMsg(data.getGoodsTitle());
            mGoodsMsgView.setGoodsCount(String.valueOf(data.getNumber()));
            // %.2f rounds to two decimals in the default locale, so 19.5 becomes "19.50". The old
            // price below uses String.valueOf, which has no fixed number of decimals.
            mGoodsMsgView.setGoodsNewPrice(String.format("%.2f",data.getRealPrice()));
            mGoodsMsgView.setGoodsAgoPriceVisible(true);
            mGoodsMsgView.setGoodsAgoPrice(String.valueOf(data.getGoodsPrice()));
            mGoodsMsgView.setGoodsStatusImg(data.getGoodsImage());
        } else {
            mGoodsMsgView.setGoodsMsg(data.getGoodsTitle());
            mGoodsMsgView.setGoodsCount(String.valueOf(data.getNumber()));
            mGoodsMsgView.setGoodsNewPrice(String.format("%.2f",data.getGoodsPrice()));
            mGoodsMsgView.setGoodsStatusImg(data.getGoodsImage());
            mGoodsMsgView.setGoodsAgoPriceVisible(false);
        }
    }
}
