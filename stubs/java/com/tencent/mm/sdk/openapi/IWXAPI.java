// Stand-in for the WeChat SDK's IWXAPI: a payment is answered "cancelled" (unpaid); the answer goes to the app's wxapi.WXPayEntryActivity when declared.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
    private static final String EXTRA_ERR = "_wxapi_baseresp_errcode";

    private final Context context;
    private String registeredAppId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.registeredAppId = appId;
    }

    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    /**
     * Instead of opening WeChat, this stub sends a cancelled answer (-2) straight to the app's
     * WXPayEntryActivity, if that activity is declared.
     */
    public boolean sendReq(BaseReq req) {
        if (registeredAppId == null || req == null || !req.checkArgs()) {
            return false;
        }
        Intent answer = new Intent().setComponent(new ComponentName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                .putExtra(EXTRA_ERR, -2)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(answer, 0) != null) {
            context.startActivity(answer);
        }
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR)) {
            return false;
        }
        handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_ERR, -1)));
        return true;
    }
}
