/*
 * Shows one order's details and lets the user pay for it, confirm receipt or delete it. start()
 * passes the order id as the "ID" extra. onCreate builds the views and shows the loading view, and
 * every onResume fetches the order again through the repository. initData then picks exactly one
 * status branch from the order, pay, shipping, type and group values; that branch sets the header,
 * what is visible and the footer listeners. Payment, confirm and delete each call the repository;
 * confirm and delete then post a sticky EventBus event and close the screen.
 */
package com.obrifen.app.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.DateUtils;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.base.util.ToastUtils;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.BaseBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OderDetailBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderPayInfoBean;

import com.obrifen.app.R;
import com.obrifen.app.adapter.user.OrderDetailRVAdapter;
import com.obrifen.app.event.OrderConfirmEvent;
import com.obrifen.app.event.OrderDeleteEvent;
import com.obrifen.app.payHelper.PayHelper;
import com.obrifen.app.view.myorderview.MyOrderFootViewImpl;
import com.obrifen.app.view.myorderview.MyOrderFootViewInter;
import com.obrifen.app.view.myorderview.OrderDetailGoodsMsgViewImpl;
import com.obrifen.app.view.myorderview.OrderDetailHeadViewImpl;
import com.obrifen.app.view.selectaddressview.SelectAddressView;
import com.calririo.beautylive.util.PopupWindowUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseHeadActivity {
    /**
     * Custom views that split the screen into head, address/logistics, goods list, price summary
     * and a footer whose buttons change with the order status.
     */
    private OrderDetailHeadViewImpl orderDetailHeadView; //订单详情首页
    private SelectAddressView selectAddressView;    //订单配送信息展示与地址选择
    private RecyclerView rvOrderDetail;//商品明细
    private OrderDetailGoodsMsgViewImpl orderDetailGoodsMsgView;  //商品运费等显示、订单编号与下单时间
    private MyOrderFootViewImpl myOrderFootView;  //根据订单的状态显示

    /**
     * Status header widgets, set again by most branches of initData so each visit shows the
     * current status text, icon and hint.
     */
    private TextView tv_orderStatus, tv_orderTip;
    private ImageView iv_orderStatus;
    private LinearLayout llayout_payType;
    private RelativeLayout rlayout_logistics, rlayout_remark;
    private TextView tv_remark;
    private RadioGroup rg_payType;
    private OrderDetailRVAdapter mAdapter;
    /**
     * Read from the "ID" extra in initView and passed unchanged to orderDetail on every load; it
     * is -1 when the extra is absent.
     */
    private int mId;    //订单id
    private GroupBuyingRepository mRepository;

    /**
     * Compared with the channel string returned by getPayInfo. Because they are final and set from
     * literals, they are constant variables, which lets payInfo use them as case labels in a
     * String switch.
     */
    private final String wx = "wx", ali = "alipay";
    private PayHelper payHelper;
    /**
     * 0 means WeChat and 1 means Alipay, as read in onPayNow. It starts at 0, so paying without
     * touching the radio group uses WeChat.
     */
    private int payType;  //支付方式

    /**
     * 打开订单详情
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The key must match the one read by getIntExtra in initView, or the screen loads order
        // -1.
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it calls setContentView and fills the view fields that initHead
        // and initListener use.
        initView();
        initHead();
        initListener();
        // Only shown here; loadData hides it in onComplete, and this happens after the first
        // onResume load.
        getBaseLoadingView().showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the status fresh after returning from a payment app or
        // another screen. It also means the first load happens here rather than in onCreate.
        loadData();
    }

    private void initView() {
        setContentView(R.layout.activity_order_detail);
        orderDetailHeadView = (OrderDetailHeadViewImpl) findViewById(R.id.order_detail_head_view); //订单详情首页
        selectAddressView = (SelectAddressView) findViewById(R.id.select_address_view);    //订单配送信息与地址选择布局
        rvOrderDetail = (RecyclerView) findViewById(R.id.rv_order_detail);      //商品明细
        orderDetailGoodsMsgView = (OrderDetailGoodsMsgViewImpl) findViewById(R.id.order_detail_goods_msg_view);  //商品运费等显示
        myOrderFootView = (MyOrderFootViewImpl) findViewById(R.id.my_order_foot_view);

        tv_orderStatus = (TextView) findViewById(R.id.tv_orderStatus);
        tv_orderTip = (TextView) findViewById(R.id.tv_orderTip);
        iv_orderStatus = (ImageView) findViewById(R.id.iv_orderStatus);
        llayout_payType = (LinearLayout) findViewById(R.id.llayout_payType);
        rlayout_logistics = (RelativeLayout) findViewById(R.id.rlayout_logistics);
        rlayout_remark = (RelativeLayout) findViewById(R.id.rlayout_remark);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        rg_payType = (RadioGroup) findViewById(R.id.rg_payType);

        mRepository = new GroupBuyingRepository();
        // -1 is the fallback when the activity was started without the "ID" extra.
        mId = getIntent().getIntExtra("ID", -1);
    }

    private void initHead() {
        getBaseHeadView().showTitle("订单详情");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initListener() {
        selectAddressView.setAddressMode(false);
        selectAddressView.setLineShow(false);

        myOrderFootView.setOrderGoodsMessageVisibility(false);
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDetail.setNestedScrollingEnabled(false);
        // The adapter starts with no data; initData fills it through setDatas once the order
        // arrives.
        mAdapter = new OrderDetailRVAdapter(this, null);
        rvOrderDetail.setAdapter(mAdapter);

        // Only the two known radio ids change payType; any other id keeps the previous choice.
        rg_payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx_pay:    //微信支付
                        payType = 0;
                        break;
                    case R.id.rb_ali_pay:   //支付宝支付
                        payType = 1;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void loadData() {
        // onError is empty, so a failed request leaves the screen as it was built in initView. Any
        // result arrives in onSuccess, which hands the whole bean to initData.
        mRepository.orderDetail(mId, new DataCallBack<OderDetailBean>() {
            @Override
            public void onSuccess(final OderDetailBean data) {
                initData(data);
            }

            @Override
            public void onError(ApiErrorBean response) {

            }

            @Override
            public void onComplete() {
                getBaseLoadingView().hideLoading();
            }
        });
    }


    /**
     * 初始化订单详情数据
     */
    private void initData(final OderDetailBean data) {
        // Goods total is the order fee minus shipping. For example, an order fee of 105.5 and
        // shipping of 5.5 give 100 before formatting. The double is cast to float before
        // formatting.
        String sumMoney = StringUtils.formatNumberFloat((float) (data.getOrderFee() - data.getShippingFee()));

        orderDetailHeadView.setOrderNumber("交易单号：" + data.getOrderSn());//订单号
        // createTime is a string of seconds, so it is parsed and multiplied by 1000 to get
        // milliseconds: "1500000000" becomes 1500000000000. Long.parseLong throws
        // NumberFormatException if the string is not a number.
        orderDetailHeadView.setOrderTime("下单时间：" + DateUtils.formatDataTime(Long.parseLong(data.getCreateTime()) * 1000));//下单时间

        // Without a shipping record, placeholder texts replace the company and waybill number.
        if (data.getShipping() != null) {
            selectAddressView.setDispatchMsg(data.getShipping().getCompany());//物流信息
            selectAddressView.setDispatchOrder(data.getShipping().getShipping_sn());//物流单号
        } else {
            selectAddressView.setDispatchMsg("物流信息：暂无");//物流信息
            selectAddressView.setDispatchOrder("运单编号：暂无");//物流单号
        }
        selectAddressView.setName(data.getAddress().getConsignee());//名字
        selectAddressView.setMobile(String.valueOf(data.getAddress().getMobile()));//电话
        selectAddressView.setAddress(data.getAddress().getAddress());   //地址
        mAdapter.setDatas(data, data.getGoods());//商品明细

        orderDetailGoodsMsgView.setGoodsSumMoney(sumMoney);//  商品总价
        orderDetailGoodsMsgView.setGoodsTip(StringUtils.formatNumberFloat((float) data.getShippingFee()));//邮费
        orderDetailGoodsMsgView.setSumMoney(StringUtils.formatNumberFloat((float) data.getOrderFee()));//总价
        orderDetailGoodsMsgView.setRemark(data.getRemark());   //订单备注


        // The branches are tested in order and the first match wins. An order counts as successful
        // if orderStatus is 2, or if shippingStatus is 2 with payStatus 1 or 2. Because this test
        // comes first, payStatus 2 with shippingStatus 2 shows success and never reaches the
        // refund branch.
        if (data.getOrderStatus()==2 || (data.getPayStatus() == 1 && data.getShippingStatus() == 2) || (data.getPayStatus() == 2 && data.getShippingStatus() == 2)) { //交易成功
            // Also binds the generic delete button. The success footer has its own delete
            // listener, set below, which calls the same deleteOrder.
            clickDeleteOrder(data);

            rlayout_logistics.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats both null and "" as empty, so the remark row is hidden in
            // either case.
            if (!TextUtils.isEmpty(data.getRemark())) {
                rlayout_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(data.getRemark());
            } else {
                rlayout_remark.setVisibility(View.GONE);
            }

            tv_orderStatus.setText("交易成功");
            tv_orderTip.setVisibility(View.VISIBLE);
            tv_orderTip.setText("收到宝贝赶紧来晒单吧~");
            iv_orderStatus.setImageResource(R.drawable.iv_order_detail_deal_success);
            llayout_payType.setVisibility(View.GONE);

            orderDetailGoodsMsgView.showDealSuccessLayout(data);    //订单编号与下单时间

            myOrderFootView.showDealSuccessLayout(data);  //交易成功的底部
            myOrderFootView.setOnDeleteOrderInDealSuccessClickListener(new MyOrderFootViewInter.OnDeleteOrderInDealSuccessClickListener() {
                @Override
                public void onDeleteOrderInDealSuccess() {//删除订单
                    deleteOrder(data.getId());
                }
            });
            myOrderFootView.setOnBuyAgainInDealSuccessClickListener(new MyOrderFootViewInter.OnBuyAgainInDealSuccessClickListener() {
                @Override
                public void onBuyAgainInDealSucess() {//再次购买
                    Log.i("test", "再次购买");
                }
            });

        } else if (data.getPayStatus() == 2) {
            Log.i("test", "已退款");
            if (data.getType() != 1 && data.getGroupStatus() != 0) {
                // Shipping statuses other than 0 and 1 change nothing in this branch.
                switch (data.getShippingStatus()) {
                    case 0://未发货
                        setOrderData("已支付", false, false, false, "", "");
                        myOrderFootView.setLookLogisticsVisible(false);
                        break;
                    case 1://已发货
                        // Shows the dispatch message and a red "确认收货" button with no gray button.
                        // clickConfirmGoods then wires that red button to orderConfirm.
                        setOrderData("待收货", true, true, false, "确认收货", "");
                        myOrderFootView.setLookLogisticsVisible(true);
                        clickConfirmGoods(data);
                        break;
                    default:
                        break;
                }
            } else {       //已退款
                // Refunded orders get only a gray delete button, which clickDeleteOrder wires to
                // deleteOrder.
                setOrderData("已退款", false, false, true, "", "删除订单");
                myOrderFootView.setLookLogisticsVisible(false);
                clickDeleteOrder(data);
            }
        } else if (data.getOrderStatus() == 3 && data.getType() == 1) {        //交易已取消
            setOrderData("交易已取消", false, false, true, "", "删除订单");
            myOrderFootView.setLookLogisticsVisible(false);
            clickDeleteOrder(data);
        } else if (data.getType() == 2 && data.getOrderStatus() == 0 && (data.getPayStatus() == 0 || data.getPayStatus() == 1)) {//交易中
            switch (data.getPayStatus()) {   //支付状态
                case 0://未付款
                    rlayout_logistics.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(data.getRemark())) {
                        rlayout_remark.setVisibility(View.VISIBLE);
                        tv_remark.setText(data.getRemark());
                    } else {
                        rlayout_remark.setVisibility(View.GONE);
                    }

                    tv_orderStatus.setText("等待付款");
                    tv_orderTip.setVisibility(View.VISIBLE);
                    tv_orderTip.setText("逾期未付款，订单将自动取消");
                    iv_orderStatus.setImageResource(R.drawable.iv_order_detail_wait_pay);
                    // The payment method chooser appears only in this unpaid state; every other
                    // branch that sets it hides it.
                    llayout_payType.setVisibility(View.VISIBLE);

                    myOrderFootView.showWaitPayLayout();

                    orderDetailGoodsMsgView.showOrderNoAndTimeLayout(data);

                    myOrderFootView.setOnPayNowClickListener(new MyOrderFootViewInter.OnPayNowClickListener() {
                        @Override
                        public void onPayNow() {    //订单支付
                            Log.i("test", "payType:" + payType);
                            // payType was set by the radio group listener. A value other than 0 or
                            // 1 starts no payment.
                            switch (payType) {
                                case 0: //微信支付
                                    // The order number, not the id, identifies the order to the
                                    // pay info request.
                                    payInfo(GroupBuyingRepository.PayWay.wxpay, data.getOrderSn());
                                    break;
                                case 1: //支付宝支付
                                    payInfo(GroupBuyingRepository.PayWay.alipay, data.getOrderSn());

                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    myOrderFootView.setOnCancelOrderListener(new MyOrderFootViewInter.OnCancelOrderClickListener() {
                        @Override
                        public void onCancelOrder() {   //取消订单
                            Log.i("test", "取消订单");
                        }
                    });
                    break;
                case 1://已付款
                    switch (data.getShippingStatus()) {
                        case 0://未发货
                            if (data.getType() == 1) {
                                setOrderData("待发货", false, false, false, "", "");
                            } else if (data.getType() == 2){
                                setOrderData("已支付", false, false, false, "", "");
                            }

                            myOrderFootView.setLookLogisticsVisible(false);
                            rlayout_logistics.setVisibility(View.GONE);
                            rlayout_remark.setVisibility(View.GONE);

                            tv_orderStatus.setText("待发货");
                            tv_orderTip.setVisibility(View.VISIBLE);
                            tv_orderTip.setText("卖家正在备货中...");
                            iv_orderStatus.setImageResource(R.drawable.iv_order_wait_send_icon);
                            llayout_payType.setVisibility(View.GONE);

                            // This layout shows the order number, order time and group buying
                            // time.
                            orderDetailGoodsMsgView.showWaitSendLayout(data);   //订单编号、下单时间、拼团时间

                            myOrderFootView.showWaitSendLayout();    //等待发货
                            myOrderFootView.setOnRemindSendClickListener(new MyOrderFootViewInter.OnRemindSendClickListener() {
                                @Override
                                public void onRemindSend() {
                                    ToastUtils.showCenter(OrderDetailActivity.this, "提醒发货", Toast.LENGTH_SHORT);
                                }
                            });
                            break;
                        case 1://已发货
                            rlayout_logistics.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(data.getRemark())) {
                                rlayout_remark.setVisibility(View.VISIBLE);
                                tv_remark.setText(data.getRemark());
                            } else {
                                rlayout_remark.setVisibility(View.GONE);
                            }

                            tv_orderStatus.setText("待收货");
                            tv_orderTip.setVisibility(View.VISIBLE);
                            tv_orderTip.setText("您的订单将在签收后7天自动完成");
                            iv_orderStatus.setImageResource(R.drawable.iv_order_detail_wait_receiving);
                            llayout_payType.setVisibility(View.GONE);

                            // This layout adds the shipping time to the order number and order
                            // time.
                            orderDetailGoodsMsgView.showWaitReceivingLayout(data);  //订单编号、下单时间、发货时间
                            myOrderFootView.showWaitReceivingLayout(data);
                            myOrderFootView.setOnLengthenReceivingClickListener(new MyOrderFootViewInter.OnLengthenReceivingClickListener() {
                                @Override
                                public void onLengthenReceiving() {
                                    PopupWindowUtils.showDeleteOrderPopupWindow(OrderDetailActivity.this, "确认延长收货时间？", "每笔订单只能延长一次哦~", new PopupWindowUtils.CallBack() {
                                        @Override
                                        public void onSelect(String content) {
                                        }
                                    });
                                }
                            });
                            myOrderFootView.setOnConfirmReceivingClickListener(new MyOrderFootViewInter.OnConfirmReceivingClickListener() {
                                @Override
                                public void onConfirmReceiving() {//确认收货
                                    Log.i("test", "确认收货");
                                }
                            });

                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

        } else if (data.getType() == 2 && (data.getOrderStatus() == 3 || data.getGroupRecord().getAction().getStatus() == 3 || ((data.getGroupRecord().getAction().getStatus() == 1)&&(data.getGroupRecord().getAction().getEnd_time()<=data.getServer_time())))) {        //交易已取消
            setOrderData("交易已取消", false, false, true, "", "删除订单");
            rlayout_logistics.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getRemark())) {
                rlayout_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(data.getRemark());
            } else {
                rlayout_remark.setVisibility(View.GONE);
            }

            iv_orderStatus.setImageResource(R.drawable.iv_order_deal_failure);

            // The true argument and the order data drive the failure footer, which includes the
            // refund time.
            myOrderFootView.showRefundAndDealFailure(true, data);   //订单编号、下单时间、下单访问退款时间

            orderDetailGoodsMsgView.showOrderNoAndTimeLayout(data);

            tv_orderStatus.setText("交易已取消");
            tv_orderTip.setVisibility(View.GONE);
            llayout_payType.setVisibility(View.GONE);

            myOrderFootView.setLookLogisticsVisible(false);
            clickDeleteOrder(data);
        }
    }


    /**
     * 立即付款
     */
    private void payInfo(GroupBuyingRepository.PayWay payWay, String orderSn) {
        // The dialog is dismissed in onComplete.
        showProgressDialog("获取支付信息...");

        mRepository.getPayInfo(orderSn, payWay, new DataCallBack<OrderPayInfoBean>() {
            @Override
            public void onSuccess(OrderPayInfoBean data) {

                // A fresh PayHelper is made for each successful response and kept in the field,
                // with the activity passed as both arguments.
                payHelper = new PayHelper(OrderDetailActivity.this, OrderDetailActivity.this);
                // The server's channel string picks the payment SDK; channels other than "wx" and
                // "alipay" do nothing.
                switch (data.channel) {
                    case wx://微信支付
                        try {
                            // The pay payload is serialized to JSON by Gson and parsed back into
                            // an org.json JSONObject, the type openWechatPay takes. Any exception
                            // there is only printed, so no WeChat screen opens.
                            JSONObject jsonObject = new JSONObject(GsonUtil.objectToJson(data.pay));
                            payHelper.openWechatPay(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ali://支付宝支付
                        // Alipay receives the prebuilt order_string from the payload as is.
                        payHelper.openAlipay(data.pay.order_string);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast("系统错误", OrderDetailActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 设置删除订单的点击事件
     */
    private void clickDeleteOrder(final OderDetailBean data) {
        // The listener keeps the bean passed in, so deleting uses that load's order id.
        myOrderFootView.setOnDeleteOrderClickListener(new MyOrderFootViewInter.OnDeleteOrderClickListener() {
            @Override
            public void onDeleteOrder() {//删除订单
                deleteOrder(data.getId());
            }
        });
    }


    //确认收货
    private void clickConfirmGoods(final OderDetailBean data) {
        // The red footer button confirms receipt of the order id held by this load's bean.
        myOrderFootView.setOnOrderRedViewClickListener(new MyOrderFootViewInter.OnOrderRedViewClickListener() {
            @Override
            public void onRedViewClick(View view) {
                orderConfirm(data.getId());
            }
        });
    }

    /**
     * 更新顶端状态与底部按钮
     */
    private void setOrderData(String headDesc, boolean showDispatchMsg, boolean showRedBtn, boolean showGrayBtn, String redBtnDesc, String grayBtnDesc) {
        // Sets the header status text, whether the dispatch message shows, and the visibility and
        // text of the red and gray footer buttons. Callers pass "" for a hidden button's text.
        orderDetailHeadView.setOrderState(headDesc);
        selectAddressView.setDispatchMsgShow(showDispatchMsg);
        myOrderFootView.setOrderRedVisibility(showRedBtn);
        myOrderFootView.setOrderGrayVisibility(showGrayBtn);
        myOrderFootView.setOrderRedText(redBtnDesc);
        myOrderFootView.setOrderGrayText(grayBtnDesc);
    }

    /**
     * 确认 - 收货完成
     */
    private void orderConfirm(int id) {
        mRepository.orderConfirm(id, new DataCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The red button is hidden before finishing so it cannot be tapped again while the
                // screen closes.
                myOrderFootView.setOrderRedVisibility(false);
                ToastHelper.ShowToast("收货完成", OrderDetailActivity.this);
                // A sticky event stays in EventBus after posting, so a subscriber that registers
                // later, such as an order list coming back to the front, still receives it.
                EventBus.getDefault().postSticky(new OrderConfirmEvent());
                finish();
            }

            @Override
            public void onError(ApiErrorBean response) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 删除订单
     */
    private void deleteOrder(final int id) {
        // Nothing is sent to the server until the user picks an option in the popup; the content
        // argument of onSelect is ignored.
        PopupWindowUtils.showDeleteOrderPopupWindow(this, "确认要删除该订单吗？", "", new PopupWindowUtils.CallBack() {
            @Override
            public void onSelect(String content) {

                mRepository.deleteOrder(id, new DataCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        ToastUtils.showCenter(OrderDetailActivity.this, "删除订单成功", Toast.LENGTH_SHORT);
                        // Sticky like the confirm event, so order screens registered after this
                        // screen finishes still learn of the deletion.
                        EventBus.getDefault().postSticky(new OrderDeleteEvent());
                        finish();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the repository created in initView, and called after the activity's own
        // teardown.
        mRepository.onDestroy();
    }
}
