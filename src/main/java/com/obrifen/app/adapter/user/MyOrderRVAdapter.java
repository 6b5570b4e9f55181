/*
 * Fills each card of a paged order list with the order's goods rows, a status line, the order and
 * shipping amounts, and the buttons and click handlers that fit the order's type and status codes.
 * Each bind runs two steps. First the goods rows are wired through a callback that the card view
 * calls with its goods container. Then the status step resets the card and picks one branch from
 * the type, order, pay, shipping and group status codes. Handlers capture the bound order and open
 * detail, payment, group, share or product screens, or call the group-buying repository to delete
 * or confirm an order and post a sticky event on success.
 */
package com.obrifen.app.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.base.util.ToastUtils;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.BaseBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderItemBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderListBean;

import com.obrifen.app.R;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;
import com.obrifen.app.event.OrderConfirmEvent;
import com.obrifen.app.event.OrderDeleteEvent;
import com.obrifen.app.groups.GroupsJoinDetailActivity;
import com.obrifen.app.groups.PayOrderActivity;
import com.obrifen.app.user.order.OrderDetailActivity;
import com.obrifen.app.user.order.ShareOrderActivity;
import com.obrifen.app.utils.CommonUtil;
import com.obrifen.app.view.itemGoodsMsgView.GoodsMsgView;
import com.obrifen.app.view.itemGoodsMsgView.IGoodsMsgView;
import com.obrifen.app.view.itemOrderView.IOrderView;
import com.obrifen.app.view.itemOrderView.OrderView;
import com.calririo.beautylive.util.PopupWindowUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Order rows live in the base class's entities list, indexed by adapter position, and every lookup
 * below goes through that list.
 */
public class MyOrderRVAdapter extends RecyclerLoadMoreBaseAdapter<OrderListBean> {
    /**
     * One repository per adapter, shared by every card for delete requests; confirmations build
     * their own repository in orderConfirm.
     */
    private GroupBuyingRepository mRepository = new GroupBuyingRepository();

    public MyOrderRVAdapter(Context context, RecyclerView mView) {
        super(context, mView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card is a fresh OrderView built in code, with no inflated layout; the holder casts
        // it back to reach its setters.
        return new MyOrderRVAdapter.ViewHolder(new OrderView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The base class's own bind runs first. Goods are wired before status, and both steps read
        // the same entity at this position.
        super.onMyBindView(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.initGoodsData(position);
        viewHolder.initOrderData(position);
    }

    /**
     * One holder per card. The listeners it sets are replaced on every bind, so a recycled card is
     * left with only the handlers that its current order's branch sets. A branch that sets no
     * handler keeps the previous order's handler, on a button that the bind hides first.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private OrderView mOrderView;
        private GoodsMsgView mGoods;
        /**
         * Goods of the order last bound to this holder. The row callback reads this field when it
         * runs, not when it is set, so it lists whatever order was bound most recently.
         */
        private ArrayList<OrderItemBean> mList;
        /**
         * Scratch references to the row and divider being added; each loop pass replaces them.
         */
        private View view;
        private LinearLayout.LayoutParams params;

        public ViewHolder(View itemView) {
            super(itemView);
            mOrderView = (OrderView) itemView;
            // One params object for every divider, full width and 1 pixel high, passed to each
            // addView call.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }

        /**
         * 初始化商品数据
         */
        private void initGoodsData(final int position) {
            // A null goods list makes the callback below leave the container untouched.
            mList = entities.get(position).getGoods();
            // The card view calls this back with its goods container; when it calls is up to
            // OrderView, and each call rebuilds the rows from scratch.
            mOrderView.setOnGoodsCountListener(new IOrderView.OnGoodsCountListener() {
                @Override
                public void onGoodsCount(LinearLayout layout) {
                    if (mList != null) {
                        // Clearing first keeps repeated callbacks from stacking duplicate rows.
                        layout.removeAllViews();
                        for (int i = 0; i < mList.size(); i++) {
                            // Builds row i into mGoods, then appends it and a divider below it, so
                            // n goods give 2n children with a divider last.
                            initGoodsData(i);
                            layout.addView(mGoods);
                            view = new View(mContext);
                            view.setBackgroundColor(CommonUtil.getResources().getColor(R.color.common_background));
                            layout.addView(view, params);
                        }
                    }
                }

                // count indexes the goods list, while position, captured from the outer method,
                // picks the order. The type test and the click handler both go back to entities
                // through it.
                private void initGoodsData(int count) {
                    mGoods = new GoodsMsgView(mContext);
                    OrderItemBean itemBean = mList.get(count);
                    mGoods.setImageResource(itemBean.getGoodsImage());
                    mGoods.setGoodsMsg(itemBean.getGoodsTitle());
                    // Prices arrive as strings and are parsed to float before formatting;
                    // Float.parseFloat throws on a null or non-numeric string.
                    mGoods.setGoodsNewPrice(StringUtils.formatNumberFloat(Float.parseFloat(itemBean.getRealPrice())));
                    // Group buys (type 2) show the list price beside the real price; every other
                    // type hides it.
                    if (entities.get(position).getType() == 2) {
                        mGoods.setGoodsAgoPriceVisible(true);
                        mGoods.setGoodsAgoPrice(StringUtils.formatNumberFloat(Float.parseFloat(itemBean.getGoodsPrice())));
                    } else {
                        mGoods.setGoodsAgoPriceVisible(false);
                    }
                    mGoods.setGoodsCountVisible(true);
                    mGoods.setGoodsCount(String.valueOf(itemBean.getNumber()));
                    mGoods.setOnItemClickListener(new IGoodsMsgView.OnGoodsItemClickListener() {
                        @Override
                        public void onGoodsItemClick(View view) {
                            // Any goods row opens the detail of the whole order, with the id
                            // looked up by position when the click happens.
                            OrderDetailActivity.start(mContext, entities.get(position).getId());
                        }
                    });
                }
            });
        }

        private void initOrderData(int position) {
            // bean and the two formatted amounts are final, so each handler set below captures
            // this order's values.
            final OrderListBean bean = entities.get(position);
            // Order fee and shipping fee are parsed and formatted once, then reused by every
            // setOrderData call and by the pay button's amount text.
            final String sumMoney = StringUtils.formatNumberFloat(Float.parseFloat(bean.getOrderFee()));
            final String tipMoney = StringUtils.formatNumberFloat(Float.parseFloat(bean.getShippingFee()));
            // A card starts as a new one would: no state text, its own amounts and no buttons, so a
            // status mix that no branch below handles doesn't show the last order's.
            setOrderData("", sumMoney, tipMoney, "", "", false, false);
            // The refund layout is hidden before branching as well; only the two cancelled
            // branches turn it back on.
            mOrderView.showRefundLayout(false);
            // Type 1 is a single purchase and type 2 a group buy. Any other type keeps the reset
            // card with only its amounts.
            if (bean.getType() == 1) {   //单购
                // Completed means order status 2, or paid (pay 1) with shipping status 2. It is
                // tested first, so such an order shows as completed whatever its other codes are.
                if (bean.getOrderStatus() == 2 || (bean.getPayStatus() == 1 && bean.getShippingStatus() == 2)) {
                    //交易成功
                    setOrderData("交易成功", sumMoney, tipMoney, "", "", false, false);
                    //获取业务相关数据，分享内容
                    String orderSn = bean.getOrderSn();
                    // Needs at least one goods entry, because the first item's image is the share
                    // cover.
                    String goodsImage = bean.getGoods().get(0).getGoodsImage();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderSn);
                    bundle.putString("goodsCover", goodsImage);
                    // The bundle carries the order number and cover under "orderNo" and
                    // "goodsCover" for OrderView's success layout. This single-purchase branch
                    // sets no buy-again or share handler.
                    mOrderView.showDealSuccessLayout(true, bundle); //交易成功View
                } else {
                    // Pay status 2 means refunded and is tested before cancel, so a refunded and
                    // cancelled order shows as refunded.
                    if (bean.getPayStatus() == 2) {
                        //已退款
                        setOrderData("已退款", sumMoney, tipMoney, "", "", false, false);
                    } else {
                        if (bean.getOrderStatus() == 3) {
                            //交易已取消
                            setOrderData("交易已取消", sumMoney, tipMoney, "", "", false, false);
                            // Cancelled cards show the refund layout with delete and buy-again.
                            // Buy-again opens the product page of the first goods entry by its
                            // goods id.
                            mOrderView.showRefundLayout(true);
                            //删除订单 监听
                            mOrderView.setOnDeleteOrderClickListener(new OrderView.OnDeleteOrderClickListener() {
                                @Override
                                public void onDeleteOrder() {
                                    deleteOrder(bean.getId());// 删除订单
                                }
                            });
                            mOrderView.setOnBuyAgainInDealFailureClickListener(new OrderView.OnBuyAgainInDealFailureClickListener() {
                                @Override
                                public void onBuyAgainInDealFailure() {
                                    GroupsCategoryGoodsDetailActivity.start(mContext, bean.getGoods().get(0).getGoodsId());
                                }
                            });
                        } else {
                            // For single orders, unpaid only counts as awaiting payment when
                            // orderStatus is 0. Any other mix of statuses keeps the blank card set
                            // above.
                            switch (bean.getPayStatus()) {
                                // The red button reads pay now. Its click opens single-order
                                // payment with the order number, type, order id and the formatted
                                // order fee after a "¥ " prefix.
                                case 0: //立即支付
                                    if (bean.getOrderStatus() == 0) {
                                        setOrderData("待付款", sumMoney, tipMoney, "立即付款", "", true, false);
                                        mOrderView.showWaitPayButton(true);  //待付款
                                        //立即付款
                                        mOrderView.setOnPayStatusClickListeren(new IOrderView.OnPayStatusClickListeren() {
                                            @Override
                                            public void onPayStatusClick(View view) {
                                                PayOrderActivity.startSingle(mContext, bean.getOrderSn(), bean.getType(), bean.getId(), "¥ " + sumMoney);
                                            }
                                        });
                                        //取消订单
                                        mOrderView.setOnCancelOrderListener();
                                    }
                                    break;
                                // Paid orders split by shipping code. 0 waits for dispatch with
                                // only the remind button, and 1 waits for receipt with confirm.
                                // Shipping 2 was already caught as completed, and any other code
                                // keeps the reset card.
                                case 1: //已付款,获取发货状态
                                    switch (bean.getShippingStatus()) {
                                        case 0://待发货
                                            setOrderData("待发货", sumMoney, tipMoney, "", "", false, false);
                                            mOrderView.showRemindButton(true);//提醒发货
                                            break;
                                        case 1://待收货
                                            setOrderData("待收货", sumMoney, tipMoney, "确认收货", "", true, false);
                                            mOrderView.showWaitReceivingLayout(true);
                                            // Points the red button at receipt confirmation,
                                            // replacing any red-button handler left from an
                                            // earlier bind.
                                            clickConfirmGoods(bean);
                                            break;
                                    }
                                    break;
                            }
                        }


                    }
                }
            } else if (bean.getType() == 2) {    //拼购
                // Group buys also count as completed when refunded (pay 2) with shipping 2, which
                // single purchases do not.
                if (bean.getOrderStatus() == 2 || (bean.getPayStatus() == 1 && bean.getShippingStatus() == 2) || (bean.getPayStatus() == 2 && bean.getShippingStatus() == 2)) {
                    //交易成功
                    setOrderData("交易成功", sumMoney, tipMoney, "拼团详情", "", true, false);
                    //获取业务相关数据，分享内容
                    String orderSn = bean.getOrderSn();
                    String goodsImage = bean.getGoods().get(0).getGoodsImage();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderSn);
                    bundle.putString("goodsCover", goodsImage);
                    mOrderView.showDealSuccessLayout(true, bundle); //交易成功View
                    //再来一单
                    mOrderView.setOnBuyAgainInDealSuccessClickListener(new OrderView.OnBuyAgainInDealSuccessClickListener() {
                        @Override
                        public void onBuyAgainInDealSuccess() {
                            GroupsCategoryGoodsDetailActivity.start(mContext, bean.getGoods().get(0).getGoodsId());
                        }
                    });
                    //分享订单
                    mOrderView.setOnShareOrderClickListener(new OrderView.OnShareOrderClickListener() {
                        @Override
                        public void onShareOrder() {
                            // Share passes the first goods entry as a Serializable extra under
                            // "data".
                            Intent intent = new Intent(mContext, ShareOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", bean.getGoods().get(0));
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    //拼团详情
                    clickRedGroupDetail(bean);
                } else {
                    // Counts as refunded only while the group status is 0. A refund with another
                    // group status falls through to the cancel and pay-status checks below.
                    if (bean.getPayStatus() == 2 && bean.getGroup_status() == 0) { //已退款
                        setOrderData("已退款", sumMoney, tipMoney, "拼团详情", "", true, false);
                        //拼团详情
                        clickRedGroupDetail(bean);
                    } else {
                        if (bean.getOrderStatus() == 3) {
                            //交易已取消
                            setOrderData("交易已取消", sumMoney, tipMoney, "拼团详情", "", true, false);
                            // Cancelled group buys get the same delete and buy-again handlers as
                            // single purchases, plus a red group-details button.
                            mOrderView.showRefundLayout(true);
                            //删除订单 监听
                            mOrderView.setOnDeleteOrderClickListener(new OrderView.OnDeleteOrderClickListener() {
                                @Override
                                public void onDeleteOrder() {
                                    deleteOrder(bean.getId());// 删除订单
                                }
                            });
                            mOrderView.setOnBuyAgainInDealFailureClickListener(new OrderView.OnBuyAgainInDealFailureClickListener() {
                                @Override
                                public void onBuyAgainInDealFailure() {
                                    GroupsCategoryGoodsDetailActivity.start(mContext, bean.getGoods().get(0).getGoodsId());
                                }
                            });
                            //拼团详情
                            clickRedGroupDetail(bean);
                        } else {
                            // Unlike single purchases, pay status 0 here shows awaiting payment
                            // without checking the order status.
                            switch (bean.getPayStatus()) {
                                case 0://立即支付
                                    setOrderData("待付款", sumMoney, tipMoney, "立即付款", "", true, false);
                                    mOrderView.showWaitPayButton(true);  //待付款
                                    //立即付款
                                    mOrderView.setOnPayStatusClickListeren(new IOrderView.OnPayStatusClickListeren() {
                                        @Override
                                        public void onPayStatusClick(View view) {
                                            // Group payment is keyed by the group action id from
                                            // the records bean instead of the order id.
                                            PayOrderActivity.startGroup(mContext, bean.getOrderSn(), bean.getType(), bean.getRecordsBean().getGroupActionId(), "¥ " + sumMoney);
                                        }
                                    });
                                    //取消订单
                                    mOrderView.setOnCancelOrderListener();
                                    break;
                                case 1://已付款，获取拼团的状态
                                    // Paid with group status 0 (still forming) keeps the
                                    // awaiting-payment label with a group-details button. Group
                                    // status 1 moves on to shipping, and any other group status
                                    // keeps the reset card.
                                    if (bean.getGroup_status() == 0) {//拼团中
                                        setOrderData("待付款", sumMoney, tipMoney, "拼团详情", "", true, false);
                                        //拼团详情
                                        clickRedGroupDetail(bean);
                                    } else if (bean.getGroup_status() == 1) {//获取物流状态

                                        switch (bean.getShippingStatus()) {
                                            case 0://待发货
                                                setOrderData("待发货", sumMoney, tipMoney, "拼团详情", "", true, false);
                                                mOrderView.showRemindButton(true);//提醒发货

                                                //拼团详情
                                                clickRedGroupDetail(bean);
                                                break;
                                            case 1://待收货
                                                // Awaiting receipt shows both buttons: red confirms
                                                // receipt and gray opens group details, and the card
                                                // also gets the logistics bundle.
                                                setOrderData("待收货", sumMoney, tipMoney, "确认收货", "拼团详情", true, true);
                                                mOrderView.showWaitReceivingLayout(true);
                                                //拼团详情
                                                clickGrayGroupDetail(bean);
                                                //确认收货
                                                clickConfirmGoods(bean);
                                                //查看物流详情
                                                clickLookLogisticsDetail(bean);

                                                break;
                                        }
                                    }
                                    break;
                                // Pay status 2 reaches here only when the group status isn't 0,
                                // shipping isn't 2 and the order isn't cancelled. Its shipping
                                // cases mirror the paid ones, but receipt doesn't call
                                // showWaitReceivingLayout.
                                case 2://退款
                                    switch (bean.getShippingStatus()) {
                                        case 0://待发货
                                            setOrderData("待发货", sumMoney, tipMoney, "拼团详情", "", true, false);
                                            mOrderView.showRemindButton(true);//提醒发货

                                            //拼团详情
                                            clickRedGroupDetail(bean);
                                            break;
                                        case 1://待收货
                                            setOrderData("待收货", sumMoney, tipMoney, "确认收货", "拼团详情", true, true);
                                            //拼团详情
                                            clickGrayGroupDetail(bean);
                                            //确认收货
                                            clickConfirmGoods(bean);
                                            //查看物流详情
                                            clickLookLogisticsDetail(bean);

                                            break;
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * 删除订单
         */
        private void deleteOrder(final int orderId) {
            // The context must be an Activity, since the popup is shown on it. The request goes
            // out only when the popup's select callback fires, and the content string it passes
            // back isn't read.
            PopupWindowUtils.showDeleteOrderPopupWindow((Activity) mContext,
                    "确认要删除该订单吗？", "", new PopupWindowUtils.CallBack() {
                        @Override
                        public void onSelect(String content) {
                            // Only success has an effect: a centred toast, a sticky
                            // OrderDeleteEvent, and a redraw of the whole list. Error and
                            // completion callbacks do nothing.
                            mRepository.deleteOrder(orderId, new DataCallBack<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean data) {
                                    ToastUtils.showCenter(mContext, "删除订单成功", 0);
                                    EventBus.getDefault().postSticky(new OrderDeleteEvent());
                                    MyOrderRVAdapter.this.notifyDataSetChanged();

                                }

                                @Override
                                public void onError(ApiErrorBean response) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    });

        }

        // 确认收货
        private void clickConfirmGoods(final OrderListBean bean) {
            // Uses the same red-button listener slot as the pay and red group-details handlers, so
            // whichever a branch sets last wins.
            mOrderView.setOnPayStatusClickListeren(new IOrderView.OnPayStatusClickListeren() {
                @Override
                public void onPayStatusClick(View view) {
                    orderConfirm(bean.getId());
                }
            });
        }

        // 红色按钮：拼团详情
        private void clickRedGroupDetail(final OrderListBean bean) {
            // Opens the group page by the records bean's group action id; the records bean must be
            // present when the button is clicked.
            mOrderView.setOnPayStatusClickListeren(new IOrderView.OnPayStatusClickListeren() {
                @Override
                public void onPayStatusClick(View view) {
                    GroupsJoinDetailActivity.start(mContext, bean.getRecordsBean().getGroupActionId());
                }
            });
        }

        // 灰色按钮：拼团详情
        private void clickGrayGroupDetail(final OrderListBean bean) {
            // The gray button has its own listener slot, so this can coexist with a red-button
            // handler on the same card.
            mOrderView.setOnPayDetailClickListeren(new IOrderView.OnPayDetailClickListeren() {
                @Override
                public void onPayDetailClick(View view) {
                    GroupsJoinDetailActivity.start(mContext, bean.getRecordsBean().getGroupActionId());
                }
            });
        }

        //状态的设置
        private void setOrderData(String headDesc, String sumMoney, String tipMoney, String redBtnDesc, String grayBtnDesc, boolean showRedBtn, boolean showGrayBtn) {
            // Sets text and visibility together, and every branch passes the full set, so no field
            // keeps an earlier order's value. In every call an empty label goes with a hidden
            // button.
            mOrderView.setPayDesc(headDesc);
            mOrderView.setSumMoney(sumMoney);
            mOrderView.setTipMoney(tipMoney);
            mOrderView.showPayStatus(showRedBtn);
            mOrderView.showPayDetail(showGrayBtn);
            mOrderView.setPayStatus(redBtnDesc); //红色按钮
            mOrderView.setPayDetail(grayBtnDesc);//灰色按钮
        }

        private void orderConfirm(int id) {
            // On success it hides both buttons on this card directly without rebinding, shows a
            // toast and posts a sticky OrderConfirmEvent. Error and completion do nothing.
            new GroupBuyingRepository().orderConfirm(id, new DataCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    mOrderView.showPayStatus(false);
                    mOrderView.showPayDetail(false);
                    ToastHelper.ShowToast("收货完成", mContext);
                    EventBus.getDefault().postSticky(new OrderConfirmEvent());
                }

                @Override
                public void onError(ApiErrorBean response) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

        //查看物流详情
        private void clickLookLogisticsDetail(OrderListBean orderListBean) {
            // Builds the same two-key bundle as the success layout and hands it to the card, which
            // owns the logistics click. Needs at least one goods entry.
            String orderSn = orderListBean.getOrderSn();
            String goodsImage = orderListBean.getGoods().get(0).getGoodsImage();
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderSn);
            bundle.putString("goodsCover", goodsImage);
            mOrderView.setOnLookLogisticsDetailListener(bundle);
        }
    }
}
