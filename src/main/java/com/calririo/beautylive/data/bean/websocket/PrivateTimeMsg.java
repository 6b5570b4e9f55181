/*
 * Message model holding one content string, exposed only through a getter.
 */
package com.calririo.beautylive.data.bean.websocket;

/**
 * Description:私密直播消息模型
 **/
public class PrivateTimeMsg {
    private String content;

    public String getContent() {
        return content;
    }
}
