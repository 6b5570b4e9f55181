/*
 * One room administrator from getAdmin; only the id is exposed.
 */
package com.calririo.beautylive.data.bean.room;

public class RoomAdminInfo {
    private String id;
    private String nickname;

    public String getId() {
        return id;
    }
}
