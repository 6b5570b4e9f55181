package com.calririo.beautylive.data.bean.websocket;

/**
 * Description:房间内所有人可见的消息
 **/

public interface RoomPublicMsg {
}
