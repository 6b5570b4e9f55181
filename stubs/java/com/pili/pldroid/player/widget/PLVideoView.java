// Stand-in for PLDroidPlayer 1.x widget.PLVideoView: a view holding a PLMediaPlayer stand-in (nothing is drawn, so the aspect mode is not kept).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * Draws nothing and ignores setDisplayAspectRatio, unlike PLDroidPlayer's view, which renders the
 * decoded video in the chosen aspect mode; every other call passes straight to the PLMediaPlayer
 * it owns.
 */
public class PLVideoView extends FrameLayout {
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final PLMediaPlayer player = new PLMediaPlayer();

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) { player.setAVOptions(options); }

    public void setDisplayAspectRatio(int ratio) { }

    public void setVideoPath(String path) { player.setDataSource(path); }

    public void start() { player.start(); }

    public void pause() { player.pause(); }

    public void stopPlayback() { player.stop(); }

    public void seekTo(long msec) { player.seekTo(msec); }

    /** -1 until a clip is prepared, as the platform's VideoView. */
    public long getDuration() { return player.getDuration() > 0 ? player.getDuration() : -1; }

    public long getCurrentPosition() { return player.getCurrentPosition(); }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) { player.setOnInfoListener(l); }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) { player.setOnErrorListener(l); }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) { player.setOnCompletionListener(l); }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) { player.setOnBufferingUpdateListener(l); }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener l) { player.setOnSeekCompleteListener(l); }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) { player.setOnVideoSizeChangedListener(l); }
}
