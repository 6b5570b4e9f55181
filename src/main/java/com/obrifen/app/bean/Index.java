/*
 * Plain data record that holds video-post fields, live-room fields and a tab type side by side.
 * Every field has a getter and setter that read or write it directly, with nothing computed or
 * checked. Unset int and long fields read as 0 and unset strings as null.
 */
package com.obrifen.app.bean;

/**
 * 图视频混合实体类
 */
public class Index {
    //当前选项卡的类型
    private int type;

    /**
     * Numeric id of the video; its author's id is kept separately as a String in videoUserId.
     */
    private int videoId;
    /**
     * Cover image of the video, as a string.
     */
    private String videoCover;
    //用户头像
    private String videoAvatar;
    /**
     * Display name of the video's author, shown next to videoAvatar.
     */
    private String videoNickName;
    /**
     * Headline of the video post; videoContent holds its body text.
     */
    private String videoTitle;
    private String videoContent;
    //视频地址
    private String videoUrl;
    //文章分类
    private String videoCategoryTitle;
    //推荐标签
    private String videoTags;
    //用户Id
    private String videoUserId;
    //是否关注
    private int isAttention;

    //评论数
    private int videoCommentCount;
    //浏览量
    private int videoViewerCount;
    /**
     * Creation time stored as a raw long with no conversion in this class.
     */
    private long videoCreateTime;

    //直播间id
    private int liveRoomId;
    //直播间在线人数
    private int liveOnLine;
    //昵称
    private String liveNickName;
    //头像
    private String liveAvatar;
    //直播间号
    private String liveRoomNum;
    //封面
    private String liveCover;
    //标签
    private String liveBroadcasting;

    /**
     * Tab type of this record, 0 until setType is called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Tag text of the live room.
     */
    public String getLiveBroadcasting() {
        return liveBroadcasting;
    }

    public void setLiveBroadcasting(String liveBroadcasting) {
        this.liveBroadcasting = liveBroadcasting;
    }

    /**
     * Numeric room id, separate from the string room number in liveRoomNum.
     */
    public int getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Online viewer count of the live room, 0 if never set.
     */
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

    /**
     * Room number kept as a String, unlike the int liveRoomId.
     */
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

    /**
     * Comment count as a plain int, 0 if never set.
     */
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
     * Returns the creation time exactly as it was stored.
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

    /**
     * Viewer count of the video, 0 if never set.
     */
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

    /**
     * Recommended tags kept as a single string; no splitting happens here.
     */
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

    /**
     * Follow state kept as an int flag rather than a boolean; 0 if never set.
     */
    public int getIsAttention() {
        return isAttention;
    }

    /**
     * Stores any int unchanged; no range is enforced.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
