/*
 * One entry of getPresentRecord: amount and status as server strings, and a time as a long.
 */
package com.calririo.beautylive.data.bean.transaction;

public class PresentRecordItem {
    private String id;
    private String amount;
    private String status;
    private long time;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
