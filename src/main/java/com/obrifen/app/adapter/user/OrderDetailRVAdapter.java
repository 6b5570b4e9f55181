/*
 * Lists the goods of one order on its detail screen, one inflated item per goods entry, and picks
 * each row's refund or after-sale button from the order's type and status codes. The constructor
 * supplies the first list. setDatas replaces both the order and the list and redraws. Until it is
 * called the order is null, so rows show no list price and a hidden after-sale button.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.OderDetailBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderGoods;

import com.obrifen.app.R;
import com.obrifen.app.user.order.ApplyRefundActivity;
import com.obrifen.app.utils.CommonUtil;
import com.obrifen.app.view.itemGoodsMsgView.GoodsMsgView;

import java.util.List;

public class OrderDetailRVAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderGoods> orderList;
    private OderDetailBean data;

    public OrderDetailRVAdapter(Context context, List<OrderGoods> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    /**
     * Replaces both values together before redrawing; a null list gives zero rows.
     */
    public void setDatas(OderDetailBean data, List<OrderGoods> orderList) {
        this.data = data;
        this.orderList = orderList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyOrderAllHolder((CommonUtil.getInflate()).inflate(R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyOrderAllHolder allHolder = (MyOrderAllHolder) holder;
        allHolder.setData(orderList, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderList == null ? 0 : orderList.size();
    }

    private class MyOrderAllHolder extends RecyclerView.ViewHolder {
        private GoodsMsgView mGoodsMsgView;

        private MyOrderAllHolder(View itemView) {
            super(itemView);
            mGoodsMsgView = (GoodsMsgView) itemView.findViewById(R.id.goods_msg_view);
        }

        private void setData(List<OrderGoods> orderList, int position) {
            mGoodsMsgView.setImageResource(orderList.get(position).getGoodsImage());
            mGoodsMsgView.setGoodsMsg(orderList.get(position).getGoodsTitle());
            // Prices are shown as String.valueOf of the stored values, without the formatting the
            // order list applies.
            mGoodsMsgView.setGoodsNewPrice(String.valueOf(orderList.get(position).getRealPrice()));
            if (data != null && data.getType() == 2) {
                mGoodsMsgView.setGoodsAgoPriceVisible(true);
                mGoodsMsgView.setGoodsAgoPrice(String.valueOf(orderList.get(position).getGoodsPrice()));
            } else {
                mGoodsMsgView.setGoodsAgoPriceVisible(false);
            }
            mGoodsMsgView.setGoodsCountVisible(true);
            mGoodsMsgView.setGoodsCount(String.valueOf(orderList.get(position).getNumber()));

            // Group buys with order status 0 and pay status 0 or 1 offer a refund. Orders that
            // pass the same completed test as a group-buy success in the order list offer
            // after-sale, and every other case hides the button.
            if (data != null && data.getType() == 2 && data.getOrderStatus() == 0 && (data.getPayStatus() == 0 || data.getPayStatus() == 1)) {
                mGoodsMsgView.showRefundingOrService("申请退款", true);
            } else if (data != null && (data.getOrderStatus() == 2 || (data.getPayStatus() == 1 && data.getShippingStatus() == 2) || (data.getPayStatus() == 2 && data.getShippingStatus() == 2))) {
                mGoodsMsgView.showRefundingOrService("申请售后", true);
            } else {
                mGoodsMsgView.showRefundingOrService("申请售后", false);
            }
            // 点击事件
            mGoodsMsgView.setOnRefundingOrService(new GoodsMsgView.OnRefundingOrService() {
                @Override
                public void onRefundOrService() {
                    //申请售后、退款
                    Intent intent = new Intent(context, ApplyRefundActivity.class).putExtra("id", data.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
