/*
 * Wraps the list of recharge offers that getRechargeMap returns.
 */
package com.calririo.beautylive.data.bean.transaction;

import java.util.List;

public class RechargeInfo {
    private List<RechargeMapItem> map;

    public List<RechargeMapItem> getMap() {
        return map;
    }
}
