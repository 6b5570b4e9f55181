/*
 * Supplies ShareHelper with what a room share shows. The link is a download page with the room id
 * in its query. The title and text are built from the anchor name. The image is the cover turned
 * into a full uri, and the WeChat share type is webpage.
 */
package com.calririo.beautylive.presentation.ui.room.player;

import android.content.Context;

import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.util.share.ShareHelper;

import cn.sharesdk.framework.Platform;

/**
 * What a live room shares: the anchor's name, the room's cover and the download page naming the room.
 */
public class RoomShareParam implements ShareHelper.ShareParamProvider {
    private final String roomId;
    private final String anchorName;
    private final String cover;

    /**
     * Values are kept as given. A null anchor name would appear as "null" in the title and text,
     * through string concatenation.
     */
    public RoomShareParam(Context context, String roomId, String anchorName, String cover) {
        this.roomId = roomId;
        this.anchorName = anchorName;
        this.cover = cover;
    }

    @Override
    public String getShareTitleUrl() {
        // The room id is appended as is, so room "88" gives a link ending in "?roomId=88".
        return "http://app.example/download/index/show?roomId=" + roomId;
    }

    @Override
    public String getShareTitle() {
        return anchorName + "的直播间";
    }

    @Override
    public String getShareText() {
        return anchorName + "正在 \"妞购\" 上直播，赶紧来看看吧。";
    }

    @Override
    public String getImgUrl() {
        // Goes through the same SourceFactory.wrapPathToUri as PhotoFragment, then back to text,
        // because the provider returns a String.
        return SourceFactory.wrapPathToUri(cover).toString();
    }

    @Override
    public int getWechatShareType() {
        // Makes the WeChat share a webpage share, so the title url above is what gets opened.
        return Platform.SHARE_WEBPAGE;
    }
}
