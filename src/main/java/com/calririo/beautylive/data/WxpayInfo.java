/*
 * Holds the pay order's fields as strings with read-only getters: app and partner ids, prepay id,
 * nonce, timestamp, package, sign and an order number.
 */
package com.calririo.beautylive.data;

/**
 * A WeChat pay order as the server prepares it.
 */
public class WxpayInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A string rather than a number, passed on exactly as received.
     */
    private String timestamp;
    /**
     * Spelled packagee because package is a Java keyword. A reader that maps by field name uses
     * the key packagee.
     */
    private String packagee;
    private String sign;
    private String orderNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackagee() {
        return packagee;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
