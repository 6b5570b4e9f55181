// Stand-in for the Qiniu RTC SDK's RTCConferenceOptions: conference encoding size, fps, bitrate and connection settings.
package com.qiniu.pili.droid.rtcstreaming;

public class RTCConferenceOptions {
    public enum VIDEO_ENCODING_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    /** Encoding heights (short side) by size level. */
    private static final int[] LEVEL_HEIGHTS = {240, 480, 544, 720};

    private VIDEO_ENCODING_SIZE_RATIO ratio = VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9;
    private int sizeLevel = 0;
    private int minBitrate, maxBitrate;
    private int fps = 20;
    private boolean hwCodec;
    private int connectTimeout = 5000;
    private int reconnectTimes = 3;

    public void setVideoEncodingSizeRatio(VIDEO_ENCODING_SIZE_RATIO ratio) { this.ratio = ratio; }

    public void setVideoEncodingSizeLevel(int level) { sizeLevel = Math.max(0, Math.min(level, LEVEL_HEIGHTS.length - 1)); }

    public void setVideoBitrateRange(int min, int max) {
        minBitrate = min;
        maxBitrate = max;
    }

    public int getMinVideoBitrate() { return minBitrate; }

    public int getMaxVideoBitrate() { return maxBitrate; }

    public void setVideoEncodingFps(int fps) { this.fps = fps; }

    public int getVideoEncodingFps() { return fps; }

    public void setHWCodecEnabled(boolean enabled) { hwCodec = enabled; }

    public boolean isHWCodecEnabled() { return hwCodec; }

    public int getConnectTimeout() { return connectTimeout; }

    public int getReconnectTimes() { return reconnectTimes; }

    /** The long side: the level's height times the ratio, aligned to 16. */
    public int getVideoEncodingWidth() {
        int h = LEVEL_HEIGHTS[sizeLevel];
        int w = ratio == VIDEO_ENCODING_SIZE_RATIO.RATIO_4_3 ? h * 4 / 3 : h * 16 / 9;
        return (w + 15) / 16 * 16;
    }

    public int getVideoEncodingHeight() { return LEVEL_HEIGHTS[sizeLevel]; }
}
