/*
 * One ranking row. A nickname and a double amount are readable through getters. The id and avatar
 * are stored alongside them.
 */
package com.calririo.beautylive.data.bean;

public class CurrencyRankItem {
    private String id;
    private String nickname;
    private String avatar;
    private double amount;

    public String getNickname() {
        return nickname;
    }

    public double getAmount() {
        return amount;
    }
}
