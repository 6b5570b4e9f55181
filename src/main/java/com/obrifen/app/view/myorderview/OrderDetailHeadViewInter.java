/*
 * Contract for pushing state, number and time text into an order header.
 */
package com.obrifen.app.view.myorderview;

public interface OrderDetailHeadViewInter {
    void setOrderState(String state);

    void setOrderNumber(String number);

    void setOrderTime(String time);
}
