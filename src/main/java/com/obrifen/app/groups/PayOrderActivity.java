/*
 * Lets the user pick WeChat Pay or Alipay for an existing order, fetches payment parameters for
 * its order number and hands them to PayHelper to open the chosen payment app. The launcher
 * decides whether the order is single or group and passes the order or group id plus an amount to
 * display. Success comes back either as a PaySuccessEvent on EventBus or as a local "WxPayAction"
 * broadcast that MyBroadcastReceiver turns into an EventPayment. Either route opens the order or
 * group detail screen, posts a sticky OrderConfirmEvent and closes this screen. The receiver and
 * the EventBus registration last from onCreate to onDestroy.
 */
package com.obrifen.app.groups;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderPayInfoBean;

import com.obrifen.app.R;
import com.obrifen.app.event.OrderConfirmEvent;
import com.obrifen.app.event.PaySuccessEvent;
import com.obrifen.app.payHelper.PayHelper;
import com.obrifen.app.user.order.OrderDetailActivity;
import com.calririo.beautylive.util.Event.EventPayment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayOrderActivity extends BaseHeadActivity implements View.OnClickListener {


    /**
     * SINGLE or GROUP from "REQUEST_TYPE". Any other value, including 0 when the extra is absent,
     * makes both success handlers do nothing.
     */
    private int payType;
    public final static int SINGLE = 1;
    public final static int GROUP = 2;
    /**
     * Sent to getPayInfo; both launchers store it under "EXTRAS_BEAN".
     */
    private String orderNumber;
    private int orderId;
    private int groupId;
    private RadioButton rbWxPay;
    private RadioButton rbAliPay;
    private Button pay;
    private RadioGroup mRadioGroup;
    private final String wx = "wx";
    private final String ali = "alipay";
    /**
     * Starts as WeChat, so paying without touching the radio group uses WeChat. The checked-change
     * listener switches it.
     */
    private String submitType = wx;
    private GroupBuyingRepository mGroupBuyingRepository;
    private LocalBroadcastManager localBroadcastManager;
    private MyBroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private PayHelper payHelper;
    private TextView mTvMoney;

    /**
     * Single-order launch: orderId opens the order detail after payment, and money is shown as
     * given.
     */
    public static void startSingle(Context context, String orderNumber, int type, int orderId, String money) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("EXTRAS_BEAN", orderNumber);
        intent.putExtra("REQUEST_TYPE", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("singleMoney", money);
        context.startActivity(intent);
    }

    /**
     * Group launch: groupId opens the group detail after payment.
     */
    public static void startGroup(Context context, String orderNumber, int type, int groupId, String money) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("EXTRAS_BEAN", orderNumber);
        intent.putExtra("REQUEST_TYPE", type);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupMoney", money);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initHead();
        initListener();
    }

    private void initListener() {
        if (getIntent().hasExtra("singleMoney")) {
            mTvMoney.setText(getIntent().getStringExtra("singleMoney"));
        }

        // Checked second, so if both amount extras were present the group amount would be shown.
        if (getIntent().hasExtra("groupMoney")) {
            mTvMoney.setText(getIntent().getStringExtra("groupMoney"));
        }
    }

    private void initView() {
        // Registered before the layout is set and released only in onDestroy, so WeChat results
        // arrive while the screen is paused or stopped.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        //实例化广播监听
        broadcastReceiver = new MyBroadcastReceiver();
        //设置接收广播的类型
        intentFilter = new IntentFilter("WxPayAction");
        //动态注册本地广播接收器
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        setContentView(R.layout.activity_pay_order);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        rbWxPay = (RadioButton) findViewById(R.id.rb_wx_pay);
        rbAliPay = (RadioButton) findViewById(R.id.rb_ali_pay);
        pay = (Button) findViewById(R.id.pay);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        pay.setOnClickListener(this);
        rbWxPay.setOnClickListener(this);
        rbAliPay.setOnClickListener(this);
        mGroupBuyingRepository = new GroupBuyingRepository();
        // Reads the type and ids before any payment result can arrive, so the success handlers
        // have them.
        payMessage();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two payment buttons map to a channel; any other id leaves submitType as
                // it was.
                switch (checkedId) {
                    case R.id.rb_wx_pay:
                        submitType = wx;
                        break;
                    case R.id.rb_ali_pay:
                        submitType = ali;
                        break;
                }
            }
        });
    }

    private void payMessage() {
        payType = getIntent().getIntExtra("REQUEST_TYPE", 0);
        orderNumber = getIntent().getStringExtra("EXTRAS_BEAN");
        switch (payType) {
            case SINGLE:
                orderId = getIntent().getIntExtra("orderId", 0);
                break;
            case GROUP:
                groupId = getIntent().getIntExtra("groupId", 0);
                break;
        }
    }

    private void initHead() {
        getBaseHeadView().showTitle("支付订单");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The radio buttons also route here but do nothing; the channel comes from the RadioGroup
        // listener.
        switch (v.getId()) {
            case R.id.pay:
                pay();
                break;
        }
    }

    private void pay() {
        if (submitType != null) {
            // wx and ali are compile-time constants, which lets them serve as switch labels.
            switch (submitType) {
                case wx:
                    payInfo(GroupBuyingRepository.PayWay.wxpay);
                    break;
                case ali:
                    payInfo(GroupBuyingRepository.PayWay.alipay);
                    break;
            }
        } else {
            ToastHelper.ShowToast("请选择支付类型", this);
        }
    }

    private void payInfo(GroupBuyingRepository.PayWay payWay) {
        showProgressDialog("获取支付信息...");
        // The dialog opened above closes in onComplete; onError only shows a generic toast.
        mGroupBuyingRepository.getPayInfo(orderNumber, payWay, new DataCallBack<OrderPayInfoBean>() {
            @Override
            public void onSuccess(OrderPayInfoBean data) {
                // A new PayHelper is made per fetch. The switch follows data.channel from the
                // response, not submitType, and any channel other than "wx" or "alipay" does
                // nothing.
                payHelper = new PayHelper(PayOrderActivity.this, PayOrderActivity.this);
                switch (data.channel) {
                    case wx:
                        try {
                            // Gson renders the payload as JSON text and org.json parses it, since
                            // openWechatPay takes a JSONObject. Failures are only printed, so no
                            // payment screen opens.
                            JSONObject jsonObject = new JSONObject(GsonUtil.objectToJson(data.pay));
                            payHelper.openWechatPay(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ali:
                        // Alipay needs only the order_string from the payload.
                        payHelper.openAlipay(data.pay.order_string);
                        break;
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast("系统错误", PayOrderActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final PaySuccessEvent event) {
        // No status is checked here; any PaySuccessEvent counts as success.
        Log.d("WXPayEntryActivity", event.toString());
        switch (payType) {
            case SINGLE:
                OrderDetailActivity.start(PayOrderActivity.this, orderId);
                // Sticky, so subscribers that register after this post still receive the latest
                // OrderConfirmEvent.
                EventBus.getDefault().postSticky(new OrderConfirmEvent());
                finish();
                break;
            case GROUP:
                GroupsJoinDetailActivity.start(PayOrderActivity.this, groupId);
                EventBus.getDefault().postSticky(new OrderConfirmEvent());
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering happens only in onDestroy, so a stopped screen still gets payment events.
        Log.d("====", EventBus.getDefault().isRegistered(this) + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayment(EventPayment event) {
        Log.d("WXPayEntryActivity", event.toString());
        // Only status "200" acts; "500" or anything else is logged and dropped.
        if ("200".equals(event.getResultStatus())) {
            switch (payType) {
                case SINGLE:
                    OrderDetailActivity.start(PayOrderActivity.this, orderId);
                    EventBus.getDefault().postSticky(new OrderConfirmEvent());
                    finish();
                    break;
                case GROUP:
                    GroupsJoinDetailActivity.start(PayOrderActivity.this, groupId);
                    EventBus.getDefault().postSticky(new OrderConfirmEvent());
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("====", "onDestroy");
        // Releases what onCreate set up: the local receiver, the repository, and the EventBus
        // subscription.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        mGroupBuyingRepository.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //广播接收器
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WxPayAction")) {
                String ResultStatus = intent.getStringExtra("WxPay");
                Log.d("=====", ResultStatus + "");
                // Only "200" and "500" are forwarded as an EventPayment with first argument "1";
                // other values post nothing.
                switch (ResultStatus) {
                    case "200":
                        EventBus.getDefault().post(new EventPayment("1", "200"));
                        break;
                    case "500":
                        EventBus.getDefault().post(new EventPayment("1", "500"));
                        break;
                }
            }
        }
    }
}
