/*
 * A RelativeLayout with rounded corners: dispatchDraw clips the children to a rounded rectangle
 * covering the whole view, then strokes a white anti-aliased outline of the same shape over them.
 * The clip path is cached and rebuilt on the next draw whenever onSizeChanged or setRoundCorner
 * sets it to null.
 */
package com.calririo.beautylive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundCornerView extends RelativeLayout {

    private Paint mPaint;
    private Path path;
    private float radius = 16;
    private float[] rect;

    public RoundCornerView(Context context) {
        this(context, null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setStrokeWidth(5f);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The eight values are x and y radii for the four corners in turn, the form
        // Path.addRoundRect takes; all equal values give uniform 16-pixel corners.
        rect = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path makes the next draw rebuild it with the new bounds.
        path = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        RectF bound = new RectF(0,0,w,h);
        // clip path is built once and reused for later draws
        if (path == null) {
            path = new Path();
            path.addRoundRect(bound, rect, Path.Direction.CW);
        }
        // The clip stays on the canvas, so the outline drawn after the children is clipped too,
        // and only the inner half of its 5-pixel stroke shows.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.drawRoundRect(bound, radius, radius, mPaint);
    }

    public void setRoundCorner(float radius) {
        this.radius = radius;
        rect = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        path = null;
        invalidate();
    }
}
