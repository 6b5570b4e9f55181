package com.calririo.beautylive.presentation.ui.login.bean;

/**
 * The third-party account (openid on platform) a later phone binding is for.
 */
public class BindMobileBean {
    /**
     * Plain holder; a field never set reads as null.
     */
    private String openid;
    private String platform;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
