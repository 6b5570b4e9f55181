package com.calririo.beautylive.data.bean;

/**
 * Earnings: earnbean the beans earned, rmb what they are worth.
 */
public class IncomeBean {
    /**
     * Both are strings as parsed. Convert them before any arithmetic.
     */
    private String rmb;
    private String earnbean;

    public String getRmb() {
        return rmb;
    }

    public String getEarnbean() {
        return earnbean;
    }
}
