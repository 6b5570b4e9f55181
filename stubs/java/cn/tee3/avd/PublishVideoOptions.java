// Stand-in for the 3tee AVD PublishVideoOptions: the size/fps and codec a camera is published with.
package cn.tee3.avd;

public class PublishVideoOptions {
    public final MVideo.CameraCapability capability;
    public final VideoOptions.VideoCodec codec;

    public PublishVideoOptions(MVideo.CameraCapability capability, VideoOptions.VideoCodec codec) {
        this.capability = capability;
        this.codec = codec;
    }
}
