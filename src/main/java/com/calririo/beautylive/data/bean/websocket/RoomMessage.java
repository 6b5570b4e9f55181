/*
 * One message on the room WebSocket, serving both as an outgoing request and as an incoming
 * broadcast through its two interfaces. The type string decides which other fields matter, and the
 * getters read them back.
 */
package com.calririo.beautylive.data.bean.websocket;

/**
 * Description:房间socket消息：join/chat/heart请求，以及服务器转发的enter/leave/chat/heart/gift/danmu/conference/balance/offline
 **/
public class RoomMessage implements RoomPublicMsg, WsRequest {
    private String type;
    private String roomId;
    private String token;
    private String userId;
    private String nickname;
    private String content;
    private int count;
    private double balance;

    /**
     * content stays null for a join request.
     */
    public RoomMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Builds the join request carrying the room and the session token; userId, nickname, count and
     * balance stay at their defaults.
     */
    public static RoomMessage join(String roomId, String token) {
        RoomMessage msg = new RoomMessage("join", null);
        msg.roomId = roomId;
        msg.token = token;
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public double getBalance() {
        return balance;
    }
}
