/*
 * Contract for setting the three money amounts a goods-section view displays.
 */
package com.obrifen.app.view.myorderview;

public interface OrderDetailGoodsMsgViewInter {
    void setGoodsSumMoney(String money);

    void setGoodsTip(String tip);

    void setSumMoney(String sumMoney);
}
