/*
 * One recharge offer: the product id that the order calls take, with currency and RMB amounts as
 * strings.
 */
package com.calririo.beautylive.data.bean.transaction;

public class RechargeMapItem {
    private String productId;
    private String currencyAmount;
    private String rmbAmount;

    public String getProductId() {
        return productId;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public String getRmbAmount() {
        return rmbAmount;
    }
}
