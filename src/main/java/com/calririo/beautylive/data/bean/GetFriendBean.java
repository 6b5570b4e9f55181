/*
 * A friend entry with an id, nickname and avatar. Only the nickname has a getter.
 */
package com.calririo.beautylive.data.bean;

public class GetFriendBean {
    private String id;
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }
}
