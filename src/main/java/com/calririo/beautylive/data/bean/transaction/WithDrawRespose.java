package com.calririo.beautylive.data.bean.transaction;

public class WithDrawRespose {
    private String id;
    private String amount;
    private String balance;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }
}
