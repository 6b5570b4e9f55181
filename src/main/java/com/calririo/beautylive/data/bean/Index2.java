/*
 * Mutable data holder that combines a live-room entry and a video entry in one object, plus
 * attention and laud ints and a list of Banner items. Each private field has a plain getter and
 * setter with no checks or conversion, so object fields stay null and numbers stay 0 until set.
 * Field declarations are split between the top and the bottom of the class, which Java allows
 * because member order does not affect access from methods.
 */
package com.calririo.beautylive.data.bean;

import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;

import java.util.List;

public class Index2 {
    /**
     * Plain int with no values defined here; nothing in this class reads it to choose between the
     * live and video fields.
     */
    private int type;
    private String liveCity;
    private String liveBroadcasting;
    /**
     * The room ID is an int, while the room number in liveRoomNum is kept as a String.
     */
    private int liveRoomId;
    private int liveOnLine;
    private String liveNickName;
    private String liveAvatar;
    private String liveRoomNum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLiveBroadcasting() {
        return liveBroadcasting;
    }

    public void setLiveBroadcasting(String liveBroadcasting) {
        this.liveBroadcasting = liveBroadcasting;
    }

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getLiveOnLine() {
        return liveOnLine;
    }

    public void setLiveOnLine(int liveOnLine) {
        this.liveOnLine = liveOnLine;
    }

    public String getLiveNickName() {
        return liveNickName;
    }

    public void setLiveNickName(String liveNickName) {
        this.liveNickName = liveNickName;
    }

    public String getLiveAvatar() {
        return liveAvatar;
    }

    public void setLiveAvatar(String liveAvatar) {
        this.liveAvatar = liveAvatar;
    }

    public String getLiveRoomNum() {
        return liveRoomNum;
    }

    public void setLiveRoomNum(String liveRoomNum) {
        this.liveRoomNum = liveRoomNum;
    }

    /**
     * The accessors from here to setBanner use fields declared after the last setter, starting at
     * liveCover.
     */
    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    public void setVideoAvatar(String videoAvatar) {
        this.videoAvatar = videoAvatar;
    }

    public int getVideoCommentCount() {
        return videoCommentCount;
    }

    public void setVideoCommentCount(int videoCommentCount) {
        this.videoCommentCount = videoCommentCount;
    }

    public String getVideoCategoryTitle() {
        return videoCategoryTitle;
    }

    public void setVideoCategoryTitle(String videoCategoryTitle) {
        this.videoCategoryTitle = videoCategoryTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    /**
     * The create time is the only long field; every other numeric field is an int.
     */
    public long getVideoCreateTime() {
        return videoCreateTime;
    }

    public void setVideoCreateTime(long videoCreateTime) {
        this.videoCreateTime = videoCreateTime;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoNickName() {
        return videoNickName;
    }

    public void setVideoNickName(String videoNickName) {
        this.videoNickName = videoNickName;
    }

    public int getVideoViewerCount() {
        return videoViewerCount;
    }

    public void setVideoViewerCount(int videoViewerCount) {
        this.videoViewerCount = videoViewerCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTags() {
        return videoTags;
    }

    public void setVideoTags(String videoTags) {
        this.videoTags = videoTags;
    }

    /**
     * Unlike videoId, the user ID is kept as a String.
     */
    public String getVideoUserId() {
        return videoUserId;
    }

    public void setVideoUserId(String videoUserId) {
        this.videoUserId = videoUserId;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getLaudCount() {
        return laudCount;
    }

    public void setLaudCount(int laudCount) {
        this.laudCount = laudCount;
    }

    public int getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(int isLaud) {
        this.isLaud = isLaud;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this object's
     * banner list.
     */
    public List<Banner> getBanner() {
        return banner;
    }

    /**
     * Stores the caller's list without copying; a null list is accepted and returned later by
     * getBanner.
     */
    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }
    /**
     * The remaining fields are declared after the accessors that use them; each matches one getter
     * and setter pair above.
     */
    private String liveCover;
    private String videoAvatar;
    private int videoCommentCount;
    private String videoCategoryTitle;
    private String videoTitle;
    private String videoContent;
    private String videoCover;
    private long videoCreateTime;
    private int videoId;
    private String videoNickName;
    private int videoViewerCount;
    private String videoUrl;
    private String videoTags;
    private String videoUserId;
    private int isAttention;
    private int laudCount;
    private int isLaud;

    /**
     * Banner is the nested type imported from GroupBuyingBean in another package.
     */
    private List<Banner> banner;

    /**
     * liveCity is declared near the top of the class, but its accessors sit at the end.
     */
    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }
}
