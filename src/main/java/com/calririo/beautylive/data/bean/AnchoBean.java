package com.calririo.beautylive.data.bean;

public class AnchoBean {
    private String id;
    private String nickname;
    private String avatar;
    private String curroomnum;
    private String broadcasting;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getBroadcasting() {
        return broadcasting;
    }
}
