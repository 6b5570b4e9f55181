// Stand-in for ScalableVideoView (com.yqritc.scalablevideoview, not served): a TextureView playing through android.media.MediaPlayer.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (isAvailable()) mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
        }
        return mediaPlayer;
    }

    public void setDataSource(String path) throws IOException {
        player().reset();
        player().setDataSource(path);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player().setVolume(leftVolume, rightVolume);
    }

    /** FIT_XY: the texture is stretched to the view, so no transform. */
    public void setScalableType(ScalableType scalableType) {
        // Resetting to the identity matrix is the only effect here; the library works out a
        // scaling matrix from the video size.
        if (scalableType == ScalableType.FIT_XY) setTransform(new Matrix());
    }

    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        player().setOnPreparedListener(listener);
        player().prepareAsync();
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        player().setOnErrorListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player().setOnCompletionListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        player().setOnInfoListener(listener);
    }

    public void stop() {
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    public void release() {
        if (mediaPlayer == null) return;
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) mediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
