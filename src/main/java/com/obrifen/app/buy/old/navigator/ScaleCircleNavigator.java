/*
 * Draws a centred row of page circles for a MagicIndicator host and reports which circle was
 * tapped. Setters store the count or a colour and request a redraw, and onPageSelected moves the
 * highlight. onDraw and onTouchEvent both place circles through centerX, so what is drawn and what
 * is hit stay aligned. Scroll offsets are ignored, so the highlight jumps between pages instead of
 * sliding.
 */
package com.obrifen.app.buy.old.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of circles, one a page; the selected page's circle is larger and darker. A tapped circle
 * is reported to the listener.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private int circleCount;
    private int normalCircleColor;
    private int selectedCircleColor;
    private int selected;
    private final float minRadius;
    private final float maxRadius;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Sizes are fixed dp values turned into pixels. At density 2 the radii are 6 and 8 px and
        // the gap is 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    private float centerX(int index) {
        // Every slot is sized by the larger radius, so circles never shift when the selection
        // moves. At density 1 with 3 circles the row is 3*8 + 2*8 = 40 px wide. In a 100 px view
        // the centres fall at 30+4 = 34, then 50 and 66.
        float width = circleCount * maxRadius * 2 + (circleCount - 1) * spacing;
        return (getWidth() - width) / 2 + maxRadius + index * (maxRadius * 2 + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(centerX(i), getHeight() / 2f, i == selected ? maxRadius : minRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && circleClickListener != null) {
            for (int i = 0; i < circleCount; i++) {
                // The hit zone reaches half a gap past the large radius on each side, so
                // neighbouring zones meet exactly: 8 px each way on a 16 px step at density 1.
                // Only the first match is reported.
                if (Math.abs(event.getX() - centerX(i)) <= maxRadius + spacing / 2) {
                    circleClickListener.onClick(i);
                    break;
                }
            }
        }
        // Consuming every event keeps the rest of the gesture, ACTION_UP included, coming to this
        // view.
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
