/*
 * Gson fills these fields from the login reply's data, and the setters let callers patch the held
 * copy after a profile or wallet change without signing in again. Of all the fields,
 * RetrofitSource reads only the token, which its interceptor attaches to each request.
 */
package com.calririo.beautylive.data.bean;

/**
 * The signed-in user as the server returns it at login; LocalDataManager keeps it as JSON.
 */

public class LoginInfo {
    /**
     * Null or empty means requests go out without a token header; a new value takes effect on the
     * next request, since the interceptor reads it each time.
     */
    private String token;
    private String userId;
    private String nickname;
    private String avatar;
    private String level;
    private String currentRoomNum;
    private String snap;
    private String city;
    private String district;
    /**
     * beanorignal and totalBalance arrive as JSON numbers; the sale, commission, balance and
     * withdrawal amounts below are strings as sent, so they need parsing before any arithmetic.
     */
    private double beanorignal;
    private double totalBalance;
    private String approveid;
    /**
     * Has no accessors; only Gson reads and writes it.
     */
    private String wxunionid;
    private String phoneNumber;
    private String payPwd;
    /**
     * An int, while level above is a string.
     */
    private int memberLevel;
    private String saleAmount;
    private String commissionRate;
    private String commissionAmount;
    private String balance;
    private String withdrawed;
    private String withdrawing;
    /**
     * A double here but a String in UserInfo, so copying the value between the two classes needs a
     * conversion.
     */
    private double niuCoin;
    private String niuDrill;
    /**
     * Gson uses field names as JSON keys, so these must match the server's spelling exactly; a
     * renamed field is silently left null.
     */
    private String wetChatName;
    private String qqName;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public String getSnap() {
        return snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    public String getCity() {
        return city;
    }

    /**
     * district has no getter, yet Gson writes every instance field, so a value set here stays in
     * the stored JSON.
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    public double getBeanorignal() {
        return beanorignal;
    }

    public void setBeanorignal(double beanorignal) {
        this.beanorignal = beanorignal;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getApproveid() {
        return approveid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getWithdrawed() {
        return withdrawed;
    }

    public void setWithdrawed(String withdrawed) {
        this.withdrawed = withdrawed;
    }

    public String getWithdrawing() {
        return withdrawing;
    }

    public void setWithdrawing(String withdrawing) {
        this.withdrawing = withdrawing;
    }

    public void setNiuCoin(double niuCoin) {
        this.niuCoin = niuCoin;
    }

    public void setNiuDrill(String niuDrill) {
        this.niuDrill = niuDrill;
    }

    public void setWetChatName(String wetChatName) {
        this.wetChatName = wetChatName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }
}
