package com.calririo.beautylive.data.bean.websocket;

/**
 * Description:socket请求消息接口类
 **/

public interface WsRequest {
}
