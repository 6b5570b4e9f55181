package com.calririo.beautylive.presentation.ui.room.player;

import android.content.Context;

import com.calririo.beautylive.util.share.ShareHelper;

/**
 * 直播间分享参数：房间链接、主播名和封面
 */
public class RoomShareParam implements ShareHelper.ShareParamProvider {
    private final String roomId, name, cover;
    public RoomShareParam(Context context, String roomId, String name, String cover) { this.roomId = roomId; this.name = name; this.cover = cover; }
    public String getShareTitleUrl() { return "http://app.example/room/" + roomId; }
    public String getShareTitle() { return name; }
    public String getShareText() { return name + " 正在直播"; }
    public String getImgUrl() { return cover; }
    public int getWechatShareType() { return cn.sharesdk.framework.Platform.SHARE_WEBPAGE; }
}
