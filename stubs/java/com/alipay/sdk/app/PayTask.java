// Stand-in for the Alipay SDK's PayTask: answers "6001" (cancelled, unpaid) unless a test called setPaid(true), then "9000" with the order's number and amount.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payments succeed. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * A fixed string here, where the real SDK reports its own version.
     */
    public String getVersion() {
        return "15.0.0-standin";
    }

    /** orderInfo: the signed order string, key=value pairs joined by '&', biz_content JSON (URL-encoded or not). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
        try {
            String biz = "{}";
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("biz_content=")) {
                    biz = URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8");
                }
            }
            JSONObject order = new JSONObject(biz);
            JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success")
                    .put("out_trade_no", order.optString("out_trade_no")).put("total_amount", order.optString("total_amount"));
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        } catch (JSONException | UnsupportedEncodingException e) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
            result.put("result", "");
        }
        return result;
    }
}
