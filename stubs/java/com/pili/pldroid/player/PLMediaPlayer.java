// Stand-in for PLDroidPlayer 1.x PLMediaPlayer: a player without a decoder that prepares a path, reports rendering start, keeps position/duration on the main-thread clock and completes on-demand clips.
package com.pili.pldroid.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Decodes nothing, unlike PLDroidPlayer: any path with a scheme and a host (or a file: path)
 * prepares, buffering jumps straight to 100, rendering start is reported on the first play,
 * position follows the uptime clock, every on-demand clip lasts CLIP_DURATION_MS before
 * completing, and video size changes are never reported.
 */
public class PLMediaPlayer {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int ERROR_CODE_INVALID_URI = -2;
    public static final int ERROR_CODE_404_NOT_FOUND = -3;
    public static final int ERROR_CODE_CONNECTION_REFUSED = -4;
    public static final int ERROR_CODE_CONNECTION_TIMEOUT = -5;
    public static final int ERROR_CODE_EMPTY_PLAYLIST = -6;
    public static final int ERROR_CODE_STREAM_DISCONNECTED = -7;
    public static final int ERROR_CODE_IO_ERROR = -8;
    /** Length the stand-in gives an on-demand clip, having no decoder to read it from. */
    public static final long CLIP_DURATION_MS = 60000;

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private AVOptions options = new AVOptions();
    private String path;
    private boolean prepared, wantStart, playing, rendered;
    private long basePosition, startedAt;

    OnInfoListener infoListener;
    OnErrorListener errorListener;
    OnCompletionListener completionListener;
    OnBufferingUpdateListener bufferingListener;
    OnSeekCompleteListener seekListener;

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { bufferingListener = l; }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekListener = l; }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { }

    private boolean isLive() {
        return options.getInteger(AVOptions.KEY_LIVE_STREAMING, 0) == 1;
    }

    /** Drops the current clip and prepares the new path asynchronously. */
    public void setDataSource(String newPath) {
        stop();
        path = newPath;
        handler.post(this::prepare);
    }

    private void prepare() {
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null || (uri.getHost() == null && !"file".equals(uri.getScheme()))) {
            path = null;
            if (errorListener != null) {
                errorListener.onError(this, ERROR_CODE_INVALID_URI);
            }
            return;
        }
        prepared = true;
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(this, 100);
        }
        if (wantStart || options.getInteger(AVOptions.KEY_START_ON_PREPARED, 1) != 0) {
            play();
        }
    }

    public void start() {
        wantStart = true;
        if (prepared && !playing) {
            play();
        }
    }

    private void play() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!rendered) {
            rendered = true;
            if (infoListener != null) {
                infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
        wantStart = false;
    }

    public void seekTo(long msec) {
        long duration = getDuration();
        basePosition = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.post(() -> {
            if (seekListener != null) {
                seekListener.onSeekComplete(this);
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        path = null;
        prepared = wantStart = playing = rendered = false;
        basePosition = 0;
    }

    /** 0 for live streams and before preparation. */
    public long getDuration() {
        return prepared && !isLive() ? CLIP_DURATION_MS : 0;
    }

    public long getCurrentPosition() {
        long position = basePosition + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        long duration = getDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && getDuration() > 0) {
            handler.postDelayed(completion, getDuration() - getCurrentPosition());
        }
    }

    private void complete() {
        basePosition = getDuration();
        playing = false;
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }
}
