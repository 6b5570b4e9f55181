/*
 * Receives WeChat's pay result: onCreate hands its intent to the WeChat API, which calls onResp,
 * and then closes at once. A failed or cancelled payment shows a toast, and the result becomes a
 * status string. The local broadcast goes out first; only if no receiver is registered does the
 * status go to EventBus instead.
 */
package com.obrifen.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.evmerix.base.util.ToastHelper;

import com.calririo.beautylive.util.Event.EventPayment;
import com.obrifen.app.payHelper.PayHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay result screen: passes the result to PayOrderActivity as the "WxPayAction" broadcast,
 * or, with no receiver, straight to EventPayment subscribers (VoteRechargeActivity).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, PayHelper.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 is success; -2 gets its own message, and any other code gets the general failure one.
        if (resp.errCode != 0) {
            ToastHelper.ShowToast(resp.errCode == -2 ? "支付未完成" : "支付失败", this);
        }
        String status = resp.errCode == 0 ? "200" : "500";
        if (!LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("WxPayAction").putExtra("WxPay", status))) {
            EventBus.getDefault().post(new EventPayment("1", status));
        }
    }
}
