/*
 * Draws a vertical picker of adapter strings and turns vertical drags into item steps.
 * onTouchEvent adds up finger movement in dragged and, for each full itemHeight covered, calls
 * setCurrentItem, which wraps or clamps the index, notifies the changing listeners and redraws.
 * onDraw then paints visibleItems rows centred on currentItem, the middle one in black. Scroll
 * listeners bracket each gesture: started on ACTION_DOWN, finished on ACTION_UP or ACTION_CANCEL.
 */
package com.calririo.beautylive.presentation.ui.widget.weelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: dragging moves the current item, the middle row shows it.
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * lastY is the previous touch Y; dragged is the movement not yet turned into whole steps,
     * smaller than one itemHeight in size after each move.
     */
    private float lastY, dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // Each row is 2.2 text heights tall; e.g. 16sp at scaled density 2 gives 32px text and
        // 70px rows.
        itemHeight = (int) (paint.getTextSize() * 2.2f);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Keeps currentItem inside the new list; with no items, count - 1 is -1 and max brings the
        // index to 0.
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (wrapped on a cyclic wheel, else kept in range) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        // E.g. with count 5, a cyclic wheel maps -1 to 4 and 7 to 2, while a non-cyclic one turns
        // -1 into 0 and 7 into 4.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height fits visibleItems rows, e.g. 5 rows of 70px ask for 350px;
        // resolveSize may shrink or replace it per the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Returning true claims the gesture, so the following MOVE and UP events come to
                // this view.
                for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Casting truncates toward zero: dragged 150 with 70px rows gives 2 steps and
                // leaves 10, and -150 gives -2. A downward drag (positive) moves to lower indices.
                int steps = (int) (dragged / itemHeight);
                if (steps != 0) {
                    dragged -= steps * itemHeight;
                    // At a non-cyclic end setCurrentItem clamps and returns early, but dragged has
                    // already been reduced, so the overshoot is dropped.
                    setCurrentItem(currentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this, getContext());
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        // Integer halves: 5 visible items draw offsets -2 to 2, and an even 4 also draws -2 to 2,
        // which is five rows.
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = currentItem + i;
            if (cyclic) index = ((index % count) + count) % count;
            String text = adapter.getItem(index);
            if (text == null) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically on each row's line.
            canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
