package com.calririo.beautylive.data.bean.room;

/**
 * The coins a sign-in gives: code "0" on success, data the amount.
 */
public class SignInReward {
    private String code;
    /**
     * The amount arrives as a string; parse it before use.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
