// Stand-in for the Qiniu streaming SDK's StreamingProfile: encoding choices and the stream to push to.
package com.qiniu.pili.droid.streaming;

import org.json.JSONObject;

public class StreamingProfile {
    public enum EncoderRCModes { QUALITY_PRIORITY }

    public enum ENCODING_ORIENTATION { PORT, LAND }

    /** A push target as the server describes it (JSON). */
    public static class Stream {
        /**
         * The JSON is ignored, while the SDK reads the stream's publishing details from it.
         */
        public Stream(JSONObject json) {
        }
    }

    public static class StreamStatus {
        public int totalAVBitrate, audioFps, videoFps;

        public StreamStatus(int totalAVBitrate, int audioFps, int videoFps) {
            this.totalAVBitrate = totalAVBitrate;
            this.audioFps = audioFps;
            this.videoFps = videoFps;
        }
    }

    public static class VideoEncodingSize {
        public final int width, height;

        public VideoEncodingSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private int preferredWidth, preferredHeight;
    private ENCODING_ORIENTATION orientation = ENCODING_ORIENTATION.LAND;
    private Stream stream;

    /**
     * These three setters ignore their argument, unlike the SDK, where they set the encoding
     * parameters.
     */
    public StreamingProfile setVideoQuality(int quality) { return this; }

    public StreamingProfile setAudioQuality(int quality) { return this; }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) { return this; }

    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) {
        preferredWidth = width;
        preferredHeight = height;
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION o) { orientation = o; return this; }

    public StreamingProfile setStream(Stream s) { stream = s; return this; }

    public Stream getStream() { return stream; }

    /**
     * The preferred size when set, else 480 lines at the camera's ratio (4:3 or 16:9, width aligned to 16);
     * swapped to portrait for PORT orientation.
     */
    public VideoEncodingSize getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO ratio) {
        int w = preferredWidth, h = preferredHeight;
        if (w <= 0 || h <= 0) {
            h = 480;
            w = ratio == CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_4_3 ? 640 : (h * 16 / 9 + 15) / 16 * 16;
        }
        int longSide = Math.max(w, h), shortSide = Math.min(w, h);
        return orientation == ENCODING_ORIENTATION.PORT ? new VideoEncodingSize(shortSide, longSide) : new VideoEncodingSize(longSide, shortSide);
    }
}
