package com.calririo.beautylive.data.bean.me;

public class PlayBackInfo {
    private String id;
    private String title;
    private String snap;
    private long start;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSnap() {
        return snap;
    }

    public long getStart() {
        return start;
    }
}
