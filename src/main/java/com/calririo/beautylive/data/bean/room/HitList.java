/*
 * Gson-filled row of RetrofitSource.getHitList: the user's id, room number, names, sex as a string
 * and emceelecel, all kept as the server sends them.
 */
package com.calririo.beautylive.data.bean.room;

/**
 * A user on a room's blacklist.
 */
public class HitList {
    private String id;
    private String curroomnum;
    private String nickname;
    private String username;
    private String sex;
    private String emceelecel;

    public String getId() {
        return id;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getEmceelecel() {
        return emceelecel;
    }
}
