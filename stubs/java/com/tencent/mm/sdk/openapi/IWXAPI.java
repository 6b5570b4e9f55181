// Stand-in for the WeChat SDK's IWXAPI: a payment is answered "cancelled" (unpaid) unless a test called setPaid(true); the answer goes to the app's wxapi.WXPayEntryActivity when declared.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR = "_wxapi_baseresp_errcode";
    private static boolean paid;

    private final Context context;
    private String registeredAppId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.registeredAppId = appId;
    }

    /** For tests only: whether payments succeed. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    public boolean sendReq(BaseReq req) {
        if (registeredAppId == null || req == null || !req.checkArgs()) {
            return false;
        }
        Intent answer = new Intent().setComponent(new ComponentName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                .putExtra(EXTRA_TYPE, req.getType()).putExtra(EXTRA_ERR, paid ? 0 : -2)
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
        int err = intent.getIntExtra(EXTRA_ERR, -1);
        handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), err, err == 0 ? null : "user cancelled"));
        return true;
    }
}
