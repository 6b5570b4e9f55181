// Stand-in for the Qiniu streaming SDK's AspectFrameLayout: a FrameLayout that either fills its space or keeps an aspect ratio.
package com.qiniu.pili.droid.streaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    public enum SHOW_MODE { FULL, REAL }

    private SHOW_MODE showMode = SHOW_MODE.REAL;
    private double aspectRatio = -1;

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(SHOW_MODE mode) {
        showMode = mode;
        requestLayout();
    }

    public void setAspectRatio(double ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showMode == SHOW_MODE.REAL && aspectRatio > 0) {
            int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
            if (w > 0 && h > 0) {
                if ((double) w / h > aspectRatio) {
                    w = (int) (h * aspectRatio);
                } else {
                    h = (int) (w / aspectRatio);
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
