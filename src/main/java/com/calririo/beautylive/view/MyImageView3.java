package com.calririo.beautylive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The big picture of the live rows: square, its height following its width.
 */
public class MyImageView3 extends ImageView {
    public MyImageView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored: a 720 px wide view is also 720 px tall.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * 1f));
    }
}
