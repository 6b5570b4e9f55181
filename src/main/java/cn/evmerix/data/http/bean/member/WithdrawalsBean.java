/*
 * Holds one withdrawal record as six private strings behind getters and setters. It is
 * Serializable, so it can go through Java serialization.
 */
package cn.evmerix.data.http.bean.member;

import java.io.Serializable;

public class WithdrawalsBean implements Serializable {
    /**
     * The accessors are named getAccountType/setAccountType and getAccountName/setAccountName, but
     * the fields are acccountType and handlingName. Java serialization uses field names, so
     * renaming a field changes the serialized form.
     */
    private String acccountType;//收款方式
    private String handlingName;//收款账户名
    private String accountNumber;//收款账号
    /**
     * Money and fee are strings, so any sum or comparison has to parse them first.
     */
    private String money;//提现金额
    private String handlingCharge;//手续费
    private String withdrawalTime;//提现时间

    public String getAccountType() {
        return acccountType;
    }

    public void setAccountType(String acccountType) {
        this.acccountType = acccountType;
    }

    public String getAccountName() {
        return handlingName;
    }

    public void setAccountName(String handlingName) {
        this.handlingName = handlingName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHandlingCharge() {
        return handlingCharge;
    }

    public void setHandlingCharge(String handlingCharge) {
        this.handlingCharge = handlingCharge;
    }

    public String getWithdrawalTime() {
        return withdrawalTime;
    }

    public void setWithdrawalTime(String withdrawalTime) {
        this.withdrawalTime = withdrawalTime;
    }
}
