// Stand-in for the 3tee AVD video render target: a render target and the id of the video attached to it.
package cn.tee3.avd;

import android.opengl.GLSurfaceView;

public class VideoRenderer {
    private String videoId;

    public VideoRenderer(GLSurfaceView view) {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
