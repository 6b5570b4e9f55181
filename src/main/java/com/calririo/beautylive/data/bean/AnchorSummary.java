/*
 * Exposes the curroomnum field inherited from LiveSummary as getCurrentRoomNum.
 */
package com.calririo.beautylive.data.bean;

public class AnchorSummary extends LiveSummary {

    public String getCurrentRoomNum() {
        return curroomnum;
    }
}
