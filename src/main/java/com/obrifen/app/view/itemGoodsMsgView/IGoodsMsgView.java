/*
 * Declares the setters a goods line view offers for its photo, description, prices, count, status
 * badge and item clicks. It also declares the item click callback, which receives the tapped view.
 */
package com.obrifen.app.view.itemGoodsMsgView;

import android.view.View;

public interface IGoodsMsgView {
    //item点击事件
    interface OnGoodsItemClickListener {
        void onGoodsItemClick(View view);
    }

    //商品图片
    void setImageResource(String imageUrl);

    //商品介绍
    void setGoodsMsg(String goodsMsg);

    //商品新价格
    void setGoodsNewPrice(String newPrice);

    //商品原价格
    void setGoodsAgoPrice(String agoPrice);

    //商品数量
    void setGoodsCount(String goodsCount);

    //商品数量是否显示
    void setGoodsCountVisible(boolean isVisible);

    //商品状态图片
    void setGoodsStatusImg(String statusImgUrl);

    //商品状态图片是否显示
    void setStatusImgVisible(boolean isVisible);

    //item点击事件
    void setOnItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener);
}
