/*
 * Shows the balance and the recharge tiers and lets the user pick a payment channel, remembered
 * through LocalDataManager. Tapping a tier asks TransactionManager for an order and hands it to
 * that channel's SDK. The Alipay path runs the payment inside the Rx chain and reacts here to its
 * result status. The WeChat path only sends the request to WeChat, and nothing in this class
 * receives that outcome.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.WxpayInfo;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.transaction.PayResult;
import com.calririo.beautylive.data.bean.transaction.RechargeInfo;
import com.calririo.beautylive.data.bean.transaction.RechargeMapItem;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.TransactionManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.google.gson.Gson;
import com.obrifen.app.user.income.RechargeSuccessActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 充值：充值档位列表，选支付宝或微信后下单并调起支付。
 */
public class RechargeActivity extends BaseActivity {
    private TextView tvBalance;
    private TextView tvSelectedChannel;
    private RecyclerView recyclerView;
    /**
     * 0 means Alipay and 1 WeChat; the click handlers set only these. performRecharge treats every
     * value other than 1 as Alipay.
     */
    private int mSelectedChannel;
    private final TransactionManager tm = new TransactionManager();
    /**
     * Holds the most recently started request: the tier list from init, then each order from
     * performRecharge replaces it. onDestroy cancels only what it holds at that moment.
     */
    private Subscription subscription;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvBalance = $(R.id.recharge_tv_balance);
        tvSelectedChannel = $(R.id.recharge_tv_selected_channel);
        recyclerView = $(R.id.recharge_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void init() {
        TextView tvTitle = $(R.id.tv_toolbar_title);
        tvTitle.setText(getString(R.string.title_recharge, getString(R.string.me_title_recharge_zh)));
        // Cached login balance formatted with at least one integer digit and exactly two decimals,
        // e.g. 5 gives 5.00 and 0.5 gives 0.50.
        tvBalance.setText(new DecimalFormat("#0.00").format(LocalDataManager.getInstance().getLoginInfo().getTotalBalance()));
        // Restores the last chosen channel, defaulting to 0; selectChannel writes it straight back
        // to preferences.
        selectChannel(LocalDataManager.getInstance().getPreferredPayChannel(0));
        subscribeClick(R.id.recharge_fl_alipay, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectChannel(0);
            }
        });
        subscribeClick(R.id.recharge_fl_wechat, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectChannel(1);
            }
        });
        subscription = tm.getRechargeMap().compose(BasePresenter.<BaseResponse<RechargeInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RechargeInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<RechargeInfo> response) {
                        // The tier list in the response's map becomes the adapter data, and a new
                        // adapter is set on each successful load.
                        recyclerView.setAdapter(new RechargeMapAdapter(response.getData().getMap()));
                    }
                });
    }

    private void selectChannel(int channel) {
        mSelectedChannel = channel;
        // The channel name is formatted into recharge_channel_select_result; 0 gives the Alipay
        // name and any other value the WeChat name.
        tvSelectedChannel.setText(getString(R.string.recharge_channel_select_result,
                getString(channel == 0 ? R.string.recharge_channel_alipay : R.string.recharge_channel_wechat)));
        // Both frames are updated, so for 0 or 1 exactly one of them is highlighted.
        $(R.id.recharge_fl_alipay).setSelected(channel == 0);
        $(R.id.recharge_fl_wechat).setSelected(channel == 1);
        // Saved on every call, including the restore in init, so the preference always matches the
        // last shown selection.
        LocalDataManager.getInstance().savePreferredPayChannel(channel);
    }

    private void performRecharge(RechargeMapItem item) {
        // On the Alipay path the Subscriber below dismisses this dialog on completion or error.
        showLoadingDialog();
        if (mSelectedChannel == 1) {
            // The server returns WeChat's pay parameters as a JSON string, which is parsed into
            // WxpayInfo and copied field by field into a PayReq.
            subscription = tm.generateRechargeWechat(item.getProductId())
                    .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                    .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            WxpayInfo info = new Gson().fromJson(response.getData(), WxpayInfo.class);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(RechargeActivity.this, info.getAppid());
                            PayReq req = new PayReq();
                            req.appId = info.getAppid();
                            req.partnerId = info.getPartnerid();
                            req.prepayId = info.getPrepayid();
                            req.nonceStr = info.getNoncestr();
                            req.timeStamp = info.getTimestamp();
                            req.packageValue = info.getPackagee();
                            req.sign = info.getSign();
                            // The app id is registered before sendReq hands the request to the
                            // WeChat app.
                            msgApi.registerApp(info.getAppid());
                            msgApi.sendReq(req);
                        }
                    });
            // Returning here keeps the Alipay chain below from also starting.
            return;
        }
        subscription = tm.generateRechargeOrder(item.getProductId())
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> response) {
                        // A non-zero code becomes an error carrying the server message, which
                        // reaches onError and BaseObserver.handleError without starting a payment.
                        if (response.getCode() != 0) {
                            throw new IllegalStateException(response.getMsg());
                        }
                        // The order string from the server goes to payV2, and the returned result
                        // map is wrapped in PayResult.
                        return new PayResult(new PayTask(RechargeActivity.this).payV2(response.getData(), true));
                    }
                })
                .compose(BasePresenter.<PayResult>applyAsySchedulers())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        BaseObserver.handleError(e, RechargeActivity.this, LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        // The status is compared as text. 9000 shows recharge_complete and opens
                        // the success screen, 8000 shows recharge_processing, and 6001 shows
                        // recharge_pay_cancel. Any other status is shown inside
                        // recharge_pay_error.
                        switch (String.valueOf(payResult.getResultStatus())) {
                            case "9000":
                                toastShort(R.string.recharge_complete);
                                RechargeSuccessActivity.start(RechargeActivity.this);
                                finish();
                                break;
                            case "8000":
                                toastShort(R.string.recharge_processing);
                                break;
                            case "6001":
                                toastShort(R.string.recharge_pay_cancel);
                                break;
                            default:
                                // Locale.US fixes how the status is formatted into
                                // recharge_pay_error's placeholder.
                                toastShort(String.format(Locale.US, getString(R.string.recharge_pay_error), payResult.getResultStatus()));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the activity is destroyed before init assigned it.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Binds one tier: the currency amount, the RMB amount formatted through recharge_rmb_amount,
     * and the tips view hidden.
     */
    private class RechargeMapHolder extends SimpleRecyclerHolder<RechargeMapItem> {
        private TextView tvCurrency;
        private TextView tvRmb;

        RechargeMapHolder(View itemView) {
            super(itemView);
            tvCurrency = $(itemView, R.id.item_recharge_tv_coin_amount);
            tvRmb = $(itemView, R.id.item_recharge_tv_rmb_amount);
            $(itemView, R.id.item_recharge_tv_tips).setVisibility(View.GONE);
        }

        @Override
        public void displayData(final RechargeMapItem data) {
            tvCurrency.setText(data.getCurrencyAmount());
            tvRmb.setText(getString(R.string.recharge_rmb_amount, data.getRmbAmount()));
            // The click is bound again on each displayData, so it captures the item shown now and
            // passes that tier to performRecharge.
            subscribeClick(itemView, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    performRecharge(data);
                }
            });
        }
    }

    /**
     * Every row uses item_recharge and a RechargeMapHolder; the rows are the tier list given at
     * construction.
     */
    private class RechargeMapAdapter extends SimpleRecyclerAdapter<RechargeMapItem, RechargeMapHolder> {
        RechargeMapAdapter(List<RechargeMapItem> data) {
            super(data);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_recharge;
        }

        @NonNull
        @Override
        protected RechargeMapHolder createHolder(View v) {
            return new RechargeMapHolder(v);
        }
    }
}
