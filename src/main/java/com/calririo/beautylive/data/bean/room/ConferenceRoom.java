package com.calririo.beautylive.data.bean.room;

public class ConferenceRoom {
    private String meetingid;
    private String name;

    public String getMeetingid() {
        return meetingid;
    }

    public String getName() {
        return name;
    }
}
