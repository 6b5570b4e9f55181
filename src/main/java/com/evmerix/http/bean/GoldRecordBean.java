/*
 * Plain record of one coin transaction from the coin income and spending endpoints; every field
 * except the long addtime is a string.
 */
package com.evmerix.http.bean;

/**
 *
 * 赠送礼物-礼物收益-余额充值
 * */
public class GoldRecordBean {

    public String id;
    public String uid;
    public String touid;
    public String giftid;
    public String giftcount;
    public String type;
    public String action;
    public String showid;
    public String coin;
    public String bean;
    public long addtime;
    public String gtype;
    public String content;
    public String status;
    public String remark;
    public String objecticon;

}
