/*
 * Result of the room/endInfo call: viewer count, earnings as a double and duration as a long.
 */
package com.calririo.beautylive.data.bean.room;

public class LiveRoomEndInfo {
    private String roomId;
    private int viewers;
    private double earned;
    private long duration;

    public int getViewers() {
        return viewers;
    }

    public double getEarned() {
        return earned;
    }

    public long getDuration() {
        return duration;
    }
}
