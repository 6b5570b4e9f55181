/*
 * Holds a bind flag and a phone number as a mutable pair; the constructor sets both fields, and
 * each field has its own getter and setter.
 */
package com.calririo.beautylive.data.bean.eventbus;

public class BindMobile {
    private boolean isBind;
    private String phoneNumber;

    public BindMobile(boolean isBind, String phoneNumber) {
        this.isBind = isBind;
        this.phoneNumber = phoneNumber;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
