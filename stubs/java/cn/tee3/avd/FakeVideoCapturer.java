// Stand-in for the 3tee AVD FakeVideoCapturer: a camera fed with frames by the app, passed on to the room's video module.
package cn.tee3.avd;

public class FakeVideoCapturer {
    public enum FourccType { ft_I420, ft_NV21 }

    public interface Listener {
        void onStart();

        void onStop();
    }

    private final Listener listener;
    private MVideo video;
    private MVideo.Camera camera;

    private FakeVideoCapturer(Listener listener) {
        this.listener = listener;
    }

    public static FakeVideoCapturer Create(Listener listener, FourccType type, boolean isScreen) {
        return new FakeVideoCapturer(listener);
    }

    public static void destoryCapturer(FakeVideoCapturer capturer) {
        capturer.attach(null, null);
    }

    void attach(MVideo video, MVideo.Camera camera) {
        boolean was = this.video != null;
        this.video = video;
        this.camera = camera;
        if (listener != null && was != (video != null)) {
            if (video != null) {
                listener.onStart();
            } else {
                listener.onStop();
            }
        }
    }

    /** 0 when the frame went to a previewed camera, -1 when the capturer is not attached. */
    public int inputCapturedFrame(long timestamp, int width, int height, byte[] data, int length, int rotation, boolean mirror, FourccType fourcc) {
        MVideo v = video;
        if (v == null) {
            return -1;
        }
        v.onLocalFrame(camera, timestamp, width, height, data, length);
        return 0;
    }
}
