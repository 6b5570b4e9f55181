/*
 * Holds the fields of one paid vote order as strings plus an Integer key. Every field has a setter
 * and all but token have a getter; none of them checks or converts its value.
 */
package com.obrifen.app.home.vote.bean;

/**
 * A paid vote order waiting to be written to the vote server (kept in preferences until written).
 */
public class VotePayment {
    private String pid;
    private String gid;
    /**
     * num and money are kept as text, so nothing here checks that they are numbers.
     */
    private String num;
    private String token;
    private String money;
    private String orderno;
    private String os;
    private String platform;
    private String paytime;
    /**
     * This is a boxed value, so it is null until setMapKey is called, and unboxing it before then
     * throws NullPointerException.
     */
    private Integer mapKey;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public Integer getMapKey() {
        return mapKey;
    }

    public void setMapKey(Integer mapKey) {
        this.mapKey = mapKey;
    }
}
