package com.calririo.beautylive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The big picture of the video posts: 16:9, its height following its width.
 */
public class MyImageView2 extends ImageView {
    public MyImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored. Example: width 1080 gives 1080 × 9 / 16 = 607.5, cut to 607.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * 9f / 16f));
    }
}
