/*
 * Shows an order-confirmation screen for one product, bought alone or as part of an existing
 * group, and creates the order through GroupBuyingRepository. The goods JSON, order type and group
 * id arrive as intent extras from start. onCreate then loads the shipping address, wires the
 * buttons, and renders the price lines plus a GoodsFragment, in that order. EventBus events update
 * the quantity and totals or reload the address list, and the add and manage address screens
 * report a chosen address through onActivityResult. On a successful order, the matching
 * PayOrderActivity entry point opens with the order number and the displayed total, and this
 * screen finishes.
 */
package com.obrifen.app.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.AddressMessageBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.IdBean;

import com.obrifen.app.R;
import com.obrifen.app.buy.event.GoodsNumberEvent;
import com.obrifen.app.event.DeleteAddressEvent;
import com.obrifen.app.event.OutsideAddressEvent;
import com.obrifen.app.groups.fragment.GoodsFragment;
import com.obrifen.app.view.selectaddressview.SelectAddressView;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BaseHeadActivity {

    private SelectAddressView selectAddressView;
    private FrameLayout flContainer;
    private TextView tvMoney;
    private TextView btnSubmitOrder;
    private TextView tvTip;
    private TextView tvSumMoney, tvGoodsMoney, tvTipMoney;
    private UserRepository mRepository;
    private GroupBuyingRepository mGroupBuyingRepository;
    /**
     * Chosen shipping address. It is null until setAddressMessage runs, and only its id is sent
     * with an order.
     */
    private AddressMessageBean mUserMsg;
    /**
     * Goods being ordered, deserialized from the launch JSON. Its sell_num carries the current
     * quantity.
     */
    private GoodsBean mGoodsBean;
    /**
     * Read once in onCreate; when it is null, the address list is never requested.
     */
    private String TOKEN;
    private NestedScrollView nestedScrollView;
    /**
     * Request code for AddAddressActivity. onActivityResult reads the new address from the
     * USER_MSG extra under this code.
     */
    public static final int FROM_SUBMIT_ORDER = 0x320;
    public final static int ENTER_VIEW = 0x20E;

    /**
     * One of SINGLE or GROUP, read from the REQUEST_TYPE extra. It defaults to 0, which matches
     * neither, so no totals are shown and the submit button does nothing.
     */
    private int orderType;
    /**
     * 单人购买
     */
    public static final int SINGLE = 100;
    /**
     * 参加团购
     */
    public static final int GROUP = 110;

    /***
     * 描述：参加团购时，输入的备注信息
     */
    private EditText et_remark;

    /**
     * @param orderType 100表示单人购买,110表示参加团购
     */
    public static void start(Context context, String json, int orderType, int groupId) {
        // These extra keys must match the ones read in initView.
        Intent starter = new Intent(context, SubmitOrderActivity.class);
        starter.putExtra("EXTRAS_BEAN", json);
        starter.putExtra("REQUEST_TYPE", orderType);
        starter.putExtra("groupId", groupId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initAddress, which depends on it.
        TOKEN = AccountRepository.getToken();
        initView();
        initHead();
        initAddress();
        initListener();
        initDetailMessage();
    }

    /**
     * Existing group to join; 0 when the extra is absent. It is sent with the group order and
     * passed to the payment screen.
     */
    private int groupId;

    private void initView() {
        setContentView(R.layout.activity_submit_order);
        selectAddressView = (SelectAddressView) findViewById(R.id.select_address_view);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btnSubmitOrder = (TextView) findViewById(R.id.btn_submit_order);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvSumMoney = (TextView) findViewById(R.id.tv_sum_money);
        tvGoodsMoney = (TextView) findViewById(R.id.tv_goods_money);
        tvTipMoney = (TextView) findViewById(R.id.tv_tip_money);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);

        mGroupBuyingRepository = new GroupBuyingRepository();
        Intent intent = getIntent();
        // The EXTRAS_BEAN extra must hold valid goods JSON, because the resulting bean is used
        // below without a null check.
        mGoodsBean = (GoodsBean) GsonUtil.jsonToBean(intent.getStringExtra("EXTRAS_BEAN"), GoodsBean.class);
        // Quantity always starts at 1 here, before initDetailMessage serializes the bean for
        // GoodsFragment.
        mGoodsBean.setSell_num(1);
        orderType = intent.getIntExtra("REQUEST_TYPE", 0);
        groupId = intent.getIntExtra("groupId", 0);
        mRepository = new UserRepository();
        selectAddressView.setDispatchMsgShow(false);

        et_remark = (EditText) findViewById(R.id.et_remark);//买家备注
        // Paired with the unregister in onDestroy. The quantity and address events arrive only
        // while the activity is registered.
        EventBus.getDefault().register(this);
    }

    private void initHead() {
        getBaseHeadView().showTitle("提交订单");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAddress() {
        // The loading view is hidden again in the request's onComplete.
        getBaseLoadingView().showLoading();
        if (TOKEN != null) {
            mRepository.getGoodsAddressList(TOKEN, 0, 20, new DataListCallBack<AddressMessageBean>() {
                @Override
                public void onSuccess(List<AddressMessageBean> data, boolean isHasNext) {
                    // Picks an address in this order: the only entry if there is exactly one;
                    // otherwise the first marked is_default == 1, returning at once; failing that,
                    // the first entry, but only when none was chosen before, so a re-fetch keeps
                    // an earlier pick. An empty or null list switches the view to add-address
                    // mode.
                    if (data != null && data.size() > 0) {
                        if (data.size() == 1) {
                            //如果只添加了一个地址直接用这个点
                            setAddressMessage(data.get(0));
                        } else {
                            for (AddressMessageBean messageBean : data) {
                                if (messageBean.is_default == 1) {
                                    setAddressMessage(messageBean);
                                    return;
                                }
                            }
                            if (mUserMsg == null) {
                                setAddressMessage(data.get(0));
                            }
                        }
                    } else {
                        selectAddressView.setAddressMode(true);
                    }
                }

                @Override
                public void onError(ApiErrorBean response) {
                    ToastHelper.ShowToast(response.getInfo(), SubmitOrderActivity.this);
                }

                @Override
                public void onComplete() {
                    getBaseLoadingView().hideLoading();
                }
            });
        }
    }


    /**
     * Makes this the order's address and takes the view out of add-address mode. Both click
     * handlers read that mode as whether an address exists.
     */
    private void setAddressMessage(AddressMessageBean messageBean) {
        mUserMsg = messageBean;
        selectAddressView.setAddressMode(false);
        selectAddressView.setName(messageBean.consignee);
        selectAddressView.setMobile(String.valueOf(messageBean.mobile));
        selectAddressView.setAddress(messageBean.completeAddress);
    }

    private void initListener() {
        selectAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In add mode, a tap opens the add-address screen. Otherwise it opens the manage
                // screen with request code 804, whose result is read from the bean extra.
                if (selectAddressView.getAddressMode()) {
                    AddAddressActivity.start(SubmitOrderActivity.this, FROM_SUBMIT_ORDER);
                } else {
                    ManageAddressActivity.start(SubmitOrderActivity.this, 804);
                }
            }
        });

        btnSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs an address; without one, a toast asks for it and nothing is
                // sent.
                if (selectAddressView.getAddressMode()) {
                    ToastHelper.ShowToast("请添加收货地址", SubmitOrderActivity.this);
                } else {
                    switch (orderType) {
                        //单独购买
                        case SINGLE:
                            submit();
                            break;
                        //参加团购
                        case GROUP:
                            groupSubmit();
                            break;
                    }
                }
            }
        });


    }

    /**
     * 描述：本地保存单独购买的总价钱
     */
    String singleMoney = "";
    /**
     * 描述：本地保存团购的总价钱
     */
    String groupMoney = "";

    private void initDetailMessage() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        switch (orderType) {
            //单独购买
            case SINGLE:
                // The total is goods price plus shipping fee, summed as floats and shown with two
                // decimals; for example, "19.9" and "5" give ¥24.90. This same string is later
                // passed to the payment screen.
                singleMoney = String.format("¥%.2f", Float.valueOf(mGoodsBean.goods_price) + Float.valueOf(mGoodsBean.shipping_fee));
                tvSumMoney.setText(singleMoney);
                tvGoodsMoney.setText(String.format("¥%s", mGoodsBean.goods_price));
                tvTipMoney.setText(String.format("¥%s", StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.shipping_fee))));
                tvMoney.setText(singleMoney);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, GoodsFragment.newInstance(GsonUtil.objectToJson(mGoodsBean), SINGLE)).commit();
                break;
            //参加团购
            case GROUP:
                // Same sum, using the group price and DecimalFormat "0.00"; for example, "9.9" and
                // "0" give ¥9.90.
                groupMoney = String.format("¥%s", decimalFormat.format(Float.valueOf(mGoodsBean.group_price) + Float.valueOf(mGoodsBean.shipping_fee)));
                tvSumMoney.setText(groupMoney);
                tvGoodsMoney.setText(String.format("¥%s", StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.group_price))));
                tvTipMoney.setText(String.format("¥%s", StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.shipping_fee))));
                tvMoney.setText(groupMoney);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, GoodsFragment.newInstance(GsonUtil.objectToJson(mGoodsBean), GROUP)).commit();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top each time the screen resumes.
        nestedScrollView.smoothScrollTo(0, 0);
    }

    private void submit() {
        int goodId = mGoodsBean.id;
        // A zero address id skips the request with no message. The progress dialog is shown only
        // when a request is sent, and is dismissed in onComplete.
        if (mUserMsg.id != 0) {
            showProgressDialog("下单中...");
            mGroupBuyingRepository.createOrder(goodId, mGoodsBean.getSell_num(), mUserMsg.id, new DataCallBack<IdBean>() {
                @Override
                public void onSuccess(IdBean data) {

                    // The order id arrives as a string and is parsed to int. singleMoney is the
                    // total last shown on screen.
                    PayOrderActivity.startSingle(SubmitOrderActivity.this, data.order_sn, 1, Integer.parseInt(data.getId()), singleMoney);

                    finish();
                }

                @Override
                public void onError(ApiErrorBean response) {
                    ToastHelper.ShowToast(response.getInfo(), SubmitOrderActivity.this);
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Runs on the posting thread, the EventBus default, and updates views, so the quantity event
     * must be posted from the main thread. Totals are recomputed from group_price; for example,
     * group price "10", quantity 3 and shipping "5" give goods ¥30.00 and total ¥35.00. The same
     * total is stored in both singleMoney and groupMoney, so whichever submit path runs passes it
     * on.
     */
    @Subscribe
    public void onEvent(GoodsNumberEvent event) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mGoodsBean.setSell_num(event.getNum());
        String money = String.format("¥%s", decimalFormat.format(Float.valueOf(mGoodsBean.group_price) * mGoodsBean.getSell_num() + Float.valueOf(mGoodsBean.shipping_fee)));
        String goods = String.format("¥%s", decimalFormat.format(Float.valueOf(mGoodsBean.group_price) * mGoodsBean.getSell_num()));
        tvMoney.setText(money);
        tvGoodsMoney.setText(goods);
        tvSumMoney.setText(money);
        groupMoney = money;
        singleMoney = money;
    }

    /**
     * @describe 参加团购时提交订单，成功后跳转到PayOrderActivity
     */
    private void groupSubmit() {
        if (mUserMsg.id != 0) {

            showProgressDialog("下单中...");
            // The remark is trimmed before it is sent.
            String remark = et_remark.getText().toString().trim();
            Log.i("test", "remark:" + remark);
            // The address id goes as a string here, unlike the int passed to createOrder.
            mGroupBuyingRepository.createGroupOrder(mGoodsBean.id, mGoodsBean.getSell_num(), groupId, String.valueOf(mUserMsg.getId()), remark, new DataCallBack<IdBean>() {
                @Override
                public void onSuccess(IdBean data) {
                    // The group payment entry takes the group id rather than the order id, with
                    // groupMoney as the amount.
                    PayOrderActivity.startGroup(SubmitOrderActivity.this, data.order_sn, 2, groupId, groupMoney);
                    finish();
                }

                @Override
                public void onError(ApiErrorBean response) {
                    ToastHelper.ShowToast(response.getInfo(), SubmitOrderActivity.this);
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carry an address, and the extra key differs by request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FROM_SUBMIT_ORDER:
                    setAddressMessage((AddressMessageBean) data.getExtras().getSerializable("USER_MSG"));
                    break;
                case 804:
                    setAddressMessage((AddressMessageBean) data.getExtras().getSerializable("bean"));
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in initView.
        EventBus.getDefault().unregister(this);
        // Also releases the user repository used for the address list.
        mRepository.onDestroy();
    }

    /**
     * @describe 收到删除地址的事件，重新请求地址列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(DeleteAddressEvent bean){
        // Fetches the list again, so initAddress's selection rules pick from the current
        // addresses.
        initAddress();
    }
    /**
     * @describe 收到地址变化的事件，重新请求地址列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutsideAddressEvent bean) {
        // Same reload as for a deleted address.
        initAddress();
    }

}
