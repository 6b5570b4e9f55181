// Stand-in for the Qiniu RTC SDK's RTCVideoWindow: a remote video's window (root view + GL view), its render target and its place in the mixed stream.
package com.qiniu.pili.droid.rtcstreaming;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.view.View;

import cn.tee3.avd.VideoRenderer;

public class RTCVideoWindow {
    public interface OverlayChangedListener {
        void onOverlayRectChanged(RTCVideoWindow window);
    }

    private final View rootView;
    private final GLSurfaceView glSurfaceView;
    private final VideoRenderer render;
    private Rect mixOverlayRect;
    private RectF mixOverlayRectF;
    private OverlayChangedListener overlayListener;

    public RTCVideoWindow(View rootView, GLSurfaceView glSurfaceView) {
        this.rootView = rootView;
        this.glSurfaceView = glSurfaceView;
        this.render = new VideoRenderer(glSurfaceView);
        rootView.setVisibility(View.INVISIBLE);
    }

    public GLSurfaceView getGLSurfaceView() { return glSurfaceView; }

    public VideoRenderer getRender() { return render; }

    public void setVisibility(int visibility) { rootView.setVisibility(visibility); }

    public void setOverlayChangedListener(OverlayChangedListener l) { overlayListener = l; }

    /** Place in the mixed stream, in pixels (x, y, width, height). */
    public void setAbsolutetMixOverlayRect(int x, int y, int w, int h) {
        mixOverlayRect = new Rect(x, y, x + w, y + h);
        if (overlayListener != null) {
            overlayListener.onOverlayRectChanged(this);
        }
    }

    public Rect getMixOverlayRect() { return mixOverlayRect; }

    public RectF getMixOverlayRectF() { return mixOverlayRectF; }

    public void release() {
        render.setVideoId(null);
        rootView.setVisibility(View.INVISIBLE);
    }
}
