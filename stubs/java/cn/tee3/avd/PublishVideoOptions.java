// Stand-in for the 3tee AVD PublishVideoOptions: the size/fps and codec a camera is published with (nothing encodes, so none is kept).
package cn.tee3.avd;

public class PublishVideoOptions {
    public PublishVideoOptions(MVideo.CameraCapability capability, VideoOptions.VideoCodec codec) {
    }
}
