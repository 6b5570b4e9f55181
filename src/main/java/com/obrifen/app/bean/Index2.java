/*
 * Holds one entry of a mixed feed as plain mutable fields: a group describing a live room, a group
 * describing a published video, a list of banner slides, and an int type. Every accessor is a bare
 * get or set with no checks. Null strings, a null list and zero counts pass through unchanged, and
 * an unset field keeps its Java default. Nothing here decides which group of fields a reader
 * should use; the type value is only carried along for the code that reads the bean.
 */
package com.obrifen.app.bean;

import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;

import java.util.List;

public class Index2 {

    /**
     * Carried as a bare int. No value is checked or interpreted in this class, and an unset field
     * reads 0.
     */
    private int type;

    private String liveBroadcasting;//		直播预告标题
    private int liveRoomId;//	直播间id
    private int liveOnLine;//		在线用户数量
    private String liveNickName;//		主播名字
    private String liveAvatar;//		主播头像
    private String liveRoomNum;//		主播房间号
    private String liveCover;//	String		直播封面

    private String videoAvatar;//	String	视频发布者头像
    private int videoCommentCount;		//评论总数
    private String videoCategoryTitle;//	视频分类名称
    private String videoTitle;//	视频的标题
    private String videoContent;//	视频的内容
    private String videoCover;//	封面图片
    /**
     * Kept as a long, so it can hold values beyond int range. The unit of the time is not fixed by
     * this class.
     */
    private long videoCreateTime;//	视频创建时间
    private int videoId;//	视频id
    private String videoNickName;//	视频发布者昵称
    private int videoViewerCount;//		观看次数
    private String videoUrl;//		视频地址
    private String videoTags;//		标签
    /**
     * This is a String, unlike the int ids videoId and liveRoomId, so compare it with equals
     * rather than ==.
     */
    private String videoUserId;//	发布者的ID
    /**
     * An int rather than a boolean: any value the setter receives is stored as is, and an unset
     * field reads 0.
     */
    private int isAttention;	//		是否关注视频发布者

    private int laudCount;//		视频点赞数
    /**
     * Uses the same int flag form as isAttention, and callers decide which values count as set.
     */
    private int isLaud;//		视频是否被登陆者点赞

    /**
     * Starts as null rather than an empty list until setBanner is called, so readers must check
     * for null before iterating.
     */
    private List<Banner> banner;

    /**
     * Belongs with the live fields but has no inline note. Like the other Strings, it is null
     * until it is set.
     */
    private String liveCity;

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
     * Returns the stored reference itself, so changes a caller makes to the list are seen by every
     * later getBanner call.
     */
    public List<Banner> getBanner() {
        return banner;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to that list by the caller
     * show through this bean.
     */
    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }
}
