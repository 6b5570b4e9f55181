// Stand-in for the 3tee AVD MVideo: a room's cameras (local preview/publish, remote subscribe), render attachment and the mixer, which passes on the local camera's frames.
package cn.tee3.avd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MVideo {
    public static class Camera extends Device {
        public Camera(String id, String name) {
            super(id, name);
        }

        public void setPublishedQualities(PublishVideoOptions options) {
        }
    }

    public static class CameraCapability {
        public CameraCapability(int width, int height, int fps) {
        }
    }

    public interface Listener {
        void onCameraStatusNotify(Device.DeviceStatus status, String deviceId);

        void onCameraDataNotify(int level, String deviceId, String userId);

        void onPublishCameraNotify(Camera camera);

        void onUnpublishCameraNotify(Camera camera);

        void onSubscribeResult(int result, String deviceId);

        void onUnsubscribeResult(int result, String deviceId);

        void onPublishLocalResult(int result, String deviceId);

        void onUnpublishLocalResult(int result, String deviceId);
    }

    public interface MixerDataListener {
        void onVideoSize(int width, int height);

        void onVideoData(long timestamp, byte[] data, int length);
    }

    private final Room room;
    private final Map<String, Camera> previewed = new HashMap<>();
    private final Map<String, FakeVideoCapturer> capturers = new HashMap<>();
    private final List<Camera> published = new ArrayList<>();
    private final Set<String> subscribed = new HashSet<>();
    private final Map<String, float[]> overlays = new HashMap<>();
    private Listener listener;
    private MixerDataListener mixerListener;
    private String mixerMain;
    private int outWidth, outHeight;

    MVideo(Room room) {
        this.room = room;
    }

    public static MVideo getVideo(Room room) {
        return room == null ? null : room.video;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMixerDataListener(MixerDataListener listener) {
        mixerListener = listener;
        outWidth = outHeight = 0;
    }

    public int previewLocalCamera(Camera camera, FakeVideoCapturer capturer, VideoRenderer render) {
        camera.ownerId = room.selfUserId;
        previewed.put(camera.getId(), camera);
        capturers.put(camera.getId(), capturer);
        capturer.attach(this, camera);
        if (render != null) {
            render.setVideoId(camera.getId());
        }
        return 0;
    }

    public int unpreviewLocalCamera(String id) {
        unpublishLocalCamera(id);
        previewed.remove(id);
        FakeVideoCapturer capturer = capturers.remove(id);
        if (capturer != null) {
            capturer.attach(null, null);
        }
        return 0;
    }

    public int publishLocalCamera(Camera camera, FakeVideoCapturer capturer) {
        if (!previewed.containsKey(camera.getId())) {
            previewLocalCamera(camera, capturer, null);
        }
        if (!published.contains(camera)) {
            published.add(camera);
        }
        post(l -> {
            l.onPublishLocalResult(0, camera.getId());
            l.onCameraStatusNotify(Device.DeviceStatus.published, camera.getId());
        });
        return 0;
    }

    public int unpublishLocalCamera(final String id) {
        Camera camera = previewed.get(id);
        if (camera == null || !published.remove(camera)) {
            return 0;
        }
        post(l -> {
            l.onUnpublishLocalResult(0, id);
            l.onCameraStatusNotify(Device.DeviceStatus.unpublished, id);
        });
        return 0;
    }

    public List<Camera> getPublishedCameras() {
        return new ArrayList<>(published);
    }

    /** 0 and an asynchronous result for a published camera; 404 for an unknown one. */
    public int subscribe(final String id) {
        if (find(id) == null) {
            return 404;
        }
        subscribed.add(id);
        post(l -> l.onSubscribeResult(0, id));
        return 0;
    }

    public int unsubscribe(final String id) {
        if (!subscribed.remove(id)) {
            return 404;
        }
        post(l -> l.onUnsubscribeResult(0, id));
        return 0;
    }

    public int attachRender(String id, VideoRenderer render) {
        render.setVideoId(id);
        return 0;
    }

    public int detachRender(VideoRenderer render) {
        render.setVideoId(null);
        return 0;
    }

    public String getOwnerId(String id) {
        Camera camera = find(id);
        return camera == null ? null : camera.ownerId;
    }

    public boolean isSelfDevice(String id) {
        return previewed.containsKey(id);
    }

    /**
     * The bitrate range is ignored and 0 is returned, since nothing is encoded here.
     */
    public int setVideoBitrate(String id, int min, int max) {
        return 0;
    }

    public int setMixerMainVideo(String id) {
        mixerMain = id;
        return 0;
    }

    /**
     * The width, height and background are ignored and 0 is returned. Mixer frames therefore keep
     * the local camera's frame size rather than the output size this call would set.
     */
    public int setMixerVideoSize(int width, int height, String background) {
        return 0;
    }

    public int addMixerOverlayVideo(String id, int zorder, float x, float y, float w, float h) {
        overlays.put(id, new float[]{zorder, x, y, w, h});
        return 0;
    }

    public int addMixerOverlayVideoPixel(String id, int zorder, int x, int y, int w, int h) {
        return addMixerOverlayVideo(id, zorder, x, y, w, h);
    }

    public int updateMixerOverlayVideo(String id, int zorder, float x, float y, float w, float h) {
        return overlays.containsKey(id) ? addMixerOverlayVideo(id, zorder, x, y, w, h) : 404;
    }

    public int updateMixerOverlayVideoPixel(String id, int zorder, int x, int y, int w, int h) {
        return updateMixerOverlayVideo(id, zorder, x, y, w, h);
    }

    public int removeOverlayVideo(String id) {
        return overlays.remove(id) != null ? 0 : 404;
    }

    public int clearMixerVideos() {
        overlays.clear();
        mixerMain = null;
        return 0;
    }

    /** The mixer output is the local camera's frame when that camera is in the mix (remote videos never reach this process). */
    void onLocalFrame(Camera camera, long timestamp, int width, int height, byte[] data, int length) {
        MixerDataListener l = mixerListener;
        if (l == null || camera == null || !(camera.getId().equals(mixerMain) || overlays.containsKey(camera.getId()))) {
            return;
        }
        if (width != outWidth || height != outHeight) {
            outWidth = width;
            outHeight = height;
            l.onVideoSize(width, height);
        }
        l.onVideoData(timestamp, data, length);
    }

    void removeOwner(String userId) {
        for (Camera camera : new ArrayList<>(published)) {
            if (userId.equals(camera.ownerId)) {
                published.remove(camera);
                subscribed.remove(camera.getId());
                post(l -> l.onUnpublishCameraNotify(camera));
            }
        }
    }

    void reset() {
        for (String id : new ArrayList<>(previewed.keySet())) {
            unpreviewLocalCamera(id);
        }
        subscribed.clear();
        clearMixerVideos();
        mixerListener = null;
    }

    private Camera find(String id) {
        for (Camera camera : published) {
            if (camera.getId().equals(id)) {
                return camera;
            }
        }
        return previewed.get(id);
    }

    private interface Call {
        void run(Listener l);
    }

    private void post(final Call call) {
        AVDEngine.main.post(() -> {
            if (listener != null) {
                call.run(listener);
            }
        });
    }
}
