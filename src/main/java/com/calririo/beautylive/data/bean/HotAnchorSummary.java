/*
 * A live-room list entry: LiveSummary's fields plus the broadcasting flag and the online count.
 */
package com.calririo.beautylive.data.bean;

public class HotAnchorSummary extends LiveSummary {
    private String broadcasting;
    private int online;

    /**
     * Returns the inherited curroomnum, the same value as getCurroomnum().
     */
    public String getCurrentRoomNum() {
        return curroomnum;
    }

    /**
     * "y" while the anchor is live.
     */
    public String getBroadcasting() {
        return broadcasting;
    }

    public int getOnline() {
        return online;
    }

    /**
     * Returns the same value as getOnline().
     */
    public int getOnlineCount() {
        return online;
    }
}
