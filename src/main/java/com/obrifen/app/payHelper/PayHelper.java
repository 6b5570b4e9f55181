/*
 * Starts a payment in the WeChat or Alipay SDK from server-supplied order data, and reports
 * failure with a toast plus a PayFailEvent on EventBus. openWechatPay builds a PayReq from a JSON
 * object and sends it. openAlipay runs Alipay's blocking pay call on a new thread and posts the
 * outcome back to the main thread; both paths share fail.
 */
package com.obrifen.app.payHelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.evmerix.base.util.ToastHelper;

import com.alipay.sdk.app.PayTask;
import com.calririo.beautylive.data.bean.transaction.PayResult;
import com.obrifen.app.event.PayFailEvent;
import com.obrifen.app.event.PaySuccessEvent;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Hands an order's pay info to WeChat or Alipay. WeChat answers through wxapi.WXPayEntryActivity;
 * Alipay's answer is posted here as PaySuccessEvent or PayFailEvent.
 */
public class PayHelper {
    /**
     * Fallback app id, used when the order JSON has no "appid".
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private final Activity activity;
    private final Activity context;

    public PayHelper(Activity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    public void openWechatPay(JSONObject json) {
        PayReq req = new PayReq();
        req.appId = json.optString("appid", WX_APP_ID);
        // optString returns an empty string for a missing key, so absent fields are sent empty
        // rather than failing here.
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.packageValue = json.optString("package");
        req.sign = json.optString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        // A rejected send is reported at once with the pay-info message.
        if (!api.sendReq(req)) {
            fail("支付信息有误");
        }
    }

    public void openAlipay(final String orderString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns, so it runs off the main thread.
                final PayResult result = new PayResult(new PayTask(activity).payV2(orderString, true));
                // Posting to the main looper makes fail's toast and the event posts happen on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 9000 posts success. 6001 gets the payment-not-finished message,
                        // and every other status gets the general failure message.
                        if ("9000".equals(result.getResultStatus())) {
                            EventBus.getDefault().post(new PaySuccessEvent());
                        } else {
                            fail("6001".equals(result.getResultStatus()) ? "支付未完成" : "支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void fail(String info) {
        PayFailEvent event = new PayFailEvent();
        event.info = info;
        ToastHelper.ShowToast(info, context);
        EventBus.getDefault().post(event);
    }
}
