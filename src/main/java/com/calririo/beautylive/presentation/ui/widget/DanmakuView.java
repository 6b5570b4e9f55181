/*
 * A single-line danmaku display driven by two flags. show changes the text only while the view is
 * neither paused nor released. clear pauses and blanks it until resume. release blanks it for
 * good, since nothing resets released.
 */
package com.calririo.beautylive.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 飞屏弹幕：显示最近一条，暂停时清空，释放后不再显示
 */
public class DanmakuView extends TextView {
    private boolean paused, released;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text that arrives while paused is dropped, not queued, so after resume nothing shows until
     * the next call.
     */
    public void show(String text) {
        if (!released && !paused) {
            setText(text);
        }
    }

    public boolean isPrepared() {
        // Only release affects this; a paused view still counts as prepared.
        return !released;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
    }

    public void clear() {
        paused = true;
        setText(null);
    }

    public void release() {
        released = true;
        setText(null);
    }
}
