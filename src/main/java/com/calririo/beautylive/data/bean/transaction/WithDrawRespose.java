/*
 * Result of RetrofitSource.withDraw: record id, amount and balance as strings.
 */
package com.calririo.beautylive.data.bean.transaction;

public class WithDrawRespose {
    private String id;
    private String amount;
    private String balance;
}
