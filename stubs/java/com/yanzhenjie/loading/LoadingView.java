// Stand-in for com.yanzhenjie.loading.LoadingView (com.yanzhenjie:loading), the spinner recyclerview-swipe's DefaultLoadMoreView inflates.
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xFF888888, 0xFFAAAAAA, 0xFFCCCCCC};

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumWidth((int) (36 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (12 * getResources().getDisplayMetrics().density));
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors = new int[]{color1, color2, color3};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, r * 0.8f, paint);
        }
    }
}
