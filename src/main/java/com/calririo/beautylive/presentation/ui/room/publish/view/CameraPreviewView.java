/*
 * Draws a single circle filled with a diagonal two-color gradient. Each constructor builds the
 * same gradient and sets it on the shared paint, and onDraw uses that paint. The circle's position
 * and size are fixed pixel values, so they do not depend on the view's measured size.
 */
package com.calririo.beautylive.presentation.ui.room.publish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public class CameraPreviewView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraPreviewView(Context context) {
        super(context);
        // The gradient line runs from (100,100) to (500,500), which is the bounding box of the
        // circle drawn in onDraw. The colors therefore sweep from corner to corner, and CLAMP
        // repeats the end colors beyond that line.
        Shader shader = new LinearGradient(100, 100, 500, 500, Color.parseColor("#E91E63"), Color.parseColor("#2196F3"), Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    public CameraPreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Shader shader = new LinearGradient(100, 100, 500, 500, Color.parseColor("#E91E63"), Color.parseColor("#2196F3"), Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    public CameraPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Shader shader = new LinearGradient(100, 100, 500, 500, Color.parseColor("#E91E63"), Color.parseColor("#2196F3"), Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With center (300,300) and radius 200, the circle spans 100 to 500 on both axes, matching
        // the gradient's endpoints exactly.
        canvas.drawCircle(300, 300, 200, paint);
    }
}
