/*
 * Runs the vote recharge screen: start() passes a VoteJS from the web page, and tapping the Alipay
 * or WeChat row records that channel and asks VoteRechargePresenter to pay for it. The presenter
 * reports back through the VoteRechargeInterface methods and hands over the VotePayment and
 * VotePaymentResult through setters. Payment outcomes arrive as EventPayment on EventBus and
 * either save and check the vote payment or count as a failure. Each reported outcome is broadcast
 * as a VoteEvent: "1" with the payment result on success, "0" with null otherwise. The activity
 * stays registered with EventBus from onCreate until onDestroy.
 */
package com.obrifen.app.home.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.VotePaymentResult;

import com.github.priratix.recycleritemdecoration.ItemDecorations;
import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.R;
import com.obrifen.app.home.vote.bean.VotePayment;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.calririo.beautylive.data.bean.local.PayChannel;
import com.calririo.beautylive.data.bean.transaction.RechargeMapItem;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.calririo.beautylive.presentation.ui.chatting.ChatActivity;
import com.calririo.beautylive.presentation.ui.main.me.transaction.bean.VoteJS;
import com.calririo.beautylive.presentation.ui.main.me.transaction.event.VoteEvent;
import com.calririo.beautylive.util.Event.EventPayment;
import com.calririo.beautylive.util.L;
import com.calririo.beautylive.util.PicUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class VoteRechargeActivity extends BaseActivity implements VoteRechargeInterface {
    /**
     * Extra key under which start() stores the VoteJS and init() reads it back.
     */
    private static final String FLAG_VOTE_MONKEY = "flagVoteMonkey";
    /**
     * Set by the presenter through setVotePaymentResult and sent with the success VoteEvent; it
     * stays null if never set.
     */
    VotePaymentResult votePaymentResult;
    private TextView tvBalance;
    private TextView tvSelectedChannel;
    private FrameLayout flAlipay;
    private FrameLayout flWeChat;
    private LinearLayout llBalance;
    private VotePayment votePayment;
    private TextView tvrecharge;
    private RecyclerView recyclerView;
    /**
     * 0 means Alipay and 1 means WeChat, as refreshSelectedResult and performRecharge branch on
     * these values; any other value selects nothing.
     */
    @PayChannel
    private int mSelectedChannel;
    private String selectedAlipay;
    private String selectedWeChat;
    private IWXAPI msgApi;
    private VoteRechargePresenter presenter;

    /**
     * The context is cast to Activity, so callers must pass an activity; the VoteJS travels as a
     * Serializable extra.
     */
    public static void start(Context context, VoteJS monkey) {


        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VoteRechargeActivity.class);
        bundle.putSerializable(FLAG_VOTE_MONKEY, monkey);
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        flAlipay = $(R.id.recharge_fl_alipay);
        llBalance = $(R.id.llBalance);
        flWeChat = $(R.id.recharge_fl_wechat);
        tvBalance = $(R.id.recharge_tv_balance);
        tvSelectedChannel = $(R.id.recharge_tv_selected_channel);
        recyclerView = $(R.id.recharge_recycler);
        tvrecharge = $(R.id.recharge_tv_troubleshot);
        tvrecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(ItemDecorations.vertical(this)
                .type(0, R.drawable.divider_decoration_transparent_h1)
                .create());
        // The balance row is hidden on this screen.
        llBalance.setVisibility(View.GONE);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEvent receive EventPayment results; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }



    @Override
    protected void init() {
        presenter = new VoteRechargePresenter(this, this);

        // The click handlers below read this field when tapped, so each payment is for this vote.
        mVoteJS = (VoteJS) getIntent().getSerializableExtra(FLAG_VOTE_MONKEY);

        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        TextView tvTitle = $(R.id.tv_toolbar_title);
        String subtitle = getString(R.string.me_title_recharge_zh);
        tvTitle.setText(getString(R.string.title_recharge, subtitle));

        selectedAlipay = getString(R.string.recharge_channel_select_result, getString(R.string.recharge_channel_alipay));
        selectedWeChat = getString(R.string.recharge_channel_select_result, getString(R.string.recharge_channel_wechat));

        // Restores the last saved channel, defaulting to 0 (Alipay); refreshSelectedResult saves
        // it again on each choice.
        mSelectedChannel = LocalDataManager.getInstance().getPreferredPayChannel(0);

        // throttleFirst passes the first click and drops further clicks within 50 ms, so a double
        // tap starts one payment rather than two.
        RxView.clicks(flAlipay)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The channel is set before performRecharge, which branches on
                        // mSelectedChannel; in the reverse order the payment would use the
                        // previous channel.
                        mSelectedChannel = 0;
                        refreshSelectedResult();
                        performRecharge(mVoteJS);
                    }
                });
        RxView.clicks(flWeChat)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mSelectedChannel = 1;
                        refreshSelectedResult();
                        performRecharge(mVoteJS);
                    }
                });
        subscribeClick(R.id.recharge_tv_troubleshot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goToChatCustomerService(); // 点击充值遇到问题跳转到聊天
            }
        });
        subscribeClick(R.id.recharge_tv_custom_service, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goToChatCustomerService(); // 点击在线客服
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showBalance(double amount) {
        // Always two decimals and no grouping: 12.5 shows as "12.50" and 1234.567 as "1234.57",
        // followed by one space.
        DecimalFormat formatter = new DecimalFormat("#0.00");
        tvBalance.setText(formatter.format(amount) + " ");
        PicUtil.TextViewSpandImg(this, tvBalance, R.drawable.iv_niudrill);
    }

    @Override
    public void showRechargeList(List<RechargeMapItem> items) {
        recyclerView.setAdapter(new RechargeMapAdapter(items));
    }


    @Override
    public void showRechargeSuccess() {
        toastShort(getString(R.string.recharge_complete));
        // votePaymentResult comes from the presenter's setter and may be null if it was not set
        // before success.
        EventBus.getDefault().post(new VoteEvent("1",votePaymentResult));
        finish();
    }

    @Override
    public void showRechargeProcessing() {
        toastShort(getString(R.string.recharge_processing));
        // Processing, failure and cancellation all end in payCancle, so listeners get VoteEvent
        // "0" for every outcome other than success.
        payCancle();
    }

    @Override
    public void showRechargeFailed(String payResultStatus, String payResultMemo) {
        // Only the status code is placed into the error text, formatted with Locale.US.
        toastShort(String.format(Locale.US, getString(R.string.recharge_pay_error), payResultStatus));
        payCancle();
    }

    @Override
    public void payCancle() {
        // Posts status "0" with no payment result; the screen stays open, unlike the success path,
        // which finishes.
        EventBus.getDefault().post(new VoteEvent("0",null));
    }

    @Override
    public void showPayCancelled() {
        toastShort(getString(R.string.recharge_pay_cancel));
        payCancle();
    }

    /**
     * Updates the label and row selection and saves the choice as preferred; for values other than
     * 0 or 1 it only logs an error and saves nothing.
     */
    private void refreshSelectedResult() {
        if (mSelectedChannel == 0) {
            tvSelectedChannel.setText(selectedAlipay);
            flWeChat.setSelected(false);
            flAlipay.setSelected(true);
            LocalDataManager.getInstance().savePreferredPayChannel(mSelectedChannel);
        } else if (mSelectedChannel == 1) {
            tvSelectedChannel.setText(selectedWeChat);
            flAlipay.setSelected(false);
            flWeChat.setSelected(true);
            LocalDataManager.getInstance().savePreferredPayChannel(mSelectedChannel);
        } else {
            L.e(LOG_TAG, "Neither alipay nor wechat is selected, missing selected result?");
        }
    }

    /**
     * Dispatches to the presenter by channel; any value other than 0 or 1 does nothing.
     */
    private void performRecharge(VoteJS mJS) {
        if (mSelectedChannel == 0) {
            presenter.performRechargeAlipay(mJS);
        } else if (mSelectedChannel == 1) {

            presenter.performWechatPayment(mJS);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Binds one price row: the coin amount, the RMB amount through a format string, and the tips
     * text, which is always hidden.
     */
    private class RechargeMapHolder extends SimpleRecyclerHolder<RechargeMapItem> {
        private TextView tvCurrency;
        private TextView tvRmb;
        private TextView tvTips;

        public RechargeMapHolder(View itemView) {
            super(itemView);
            tvCurrency = $(itemView, R.id.item_recharge_tv_coin_amount);
            tvRmb = $(itemView, R.id.item_recharge_tv_rmb_amount);
            tvTips = $(itemView, R.id.item_recharge_tv_tips);
        }

        @Override
        public void displayData(RechargeMapItem data) {
            tvCurrency.setText(data.getCurrencyAmount());
            tvRmb.setText(getString(R.string.recharge_rmb_amount, data.getRmbAmount()));
            tvTips.setVisibility(View.GONE);

            // Each bind subscribes a click handler on the row that takes no action.
            subscribeClick(itemView, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                }
            });
        }
    }

    /**
     * Uses a single row layout for every view type.
     */
    private class RechargeMapAdapter extends SimpleRecyclerAdapter<RechargeMapItem, RechargeMapHolder> {

        public RechargeMapAdapter(List<RechargeMapItem> data) {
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

    /**
     * A resultStatus of exactly "200" counts as paid: the stored votePayment is saved and the vote
     * payment is checked with true. Any other status, including null, goes to showRechargeFailed
     * with code "01", which also posts VoteEvent "0".
     */
    @Subscribe
    public void onEvent(EventPayment payment) {
        if ("200".equals(payment.getResultStatus())) {
            presenter.saveVotePaymentToSp(votePayment);
            presenter.checkVotePaymentWrite(true);
        } else {
            showRechargeFailed("01", "支付失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private VoteJS mVoteJS;
    /**
     * Opens ChatActivity addressed to the "system_service" target with type "2" and the service
     * name from resources; both support links on the screen use it.
     */
    private void  goToChatCustomerService(){
        Intent intent = new Intent();
        intent.putExtra("targetId", "system_service");
        intent.putExtra("t", "2");
        intent.putExtra("name", getString(R.string.recharge_custom_servicename));
        intent.setClass(this, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public void setVotePayment(VotePayment votePayment) {
        // Kept so that onEvent can save it once the payment succeeds.
        this.votePayment = votePayment;
    }

    @Override
    public void setVotePaymentResult(VotePaymentResult votePaymentResult) {
        this.votePaymentResult = votePaymentResult;
    }
}
