// Stand-in for the 3tee AVD video render target: the view a subscribed video is attached to, and that video's id.
package cn.tee3.avd;

import android.opengl.GLSurfaceView;

public class VideoRenderer {
    private final GLSurfaceView view;
    private String videoId;

    public VideoRenderer(GLSurfaceView view) {
        this.view = view;
    }

    public GLSurfaceView getView() {
        return view;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
