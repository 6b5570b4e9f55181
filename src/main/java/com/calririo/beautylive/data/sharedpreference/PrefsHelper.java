package com.calririo.beautylive.data.sharedpreference;

import android.text.TextUtils;

import cn.evmerix.data.data.SpHelper;

import com.calririo.beautylive.presentation.ui.login.bean.BindMobileBean;

/**
 * Small device-kept values: the third-party account to bind a phone to, and the vote payments not yet
 * confirmed (JSON).
 */
public class PrefsHelper {
    private static final String KEY_BIND_MOBILE = "bindMobile";
    private static final String KEY_PAYMENT_VOTE_RECORD = "paymentVoteRecord";

    public static void saveBindMobile(BindMobileBean bean) {
        // The cast picks the Object overload of saveData, so the bean is stored as an object.
        SpHelper.saveData(KEY_BIND_MOBILE, (Object) bean);
    }

    /**
     * Null when no third-party login was saved.
     */
    public static BindMobileBean getBindMobile() {
        return SpHelper.getData(KEY_BIND_MOBILE, BindMobileBean.class);
    }

    public static boolean isPaymentVoteRecord() {
        // An empty string counts as no record, so saving "" clears the pending payments.
        return !TextUtils.isEmpty(getPaymentVoteRecord());
    }

    public static String getPaymentVoteRecord() {
        return SpHelper.getString(KEY_PAYMENT_VOTE_RECORD);
    }

    public static void setPaymentVoteRecord(String json) {
        SpHelper.saveData(KEY_PAYMENT_VOTE_RECORD, json);
    }
}
