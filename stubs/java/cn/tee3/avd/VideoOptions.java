// Stand-in for the 3tee AVD VideoOptions: video codecs.
package cn.tee3.avd;

public class VideoOptions {
    public enum VideoCodec { codec_h264 }
}
