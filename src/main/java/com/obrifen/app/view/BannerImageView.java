/*
 * Measures like any ImageView, then keeps the width and replaces the height with half of it,
 * whatever height the parent allowed.
 */
package com.obrifen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView in banner proportions: half as tall as it is wide.
 */
public class BannerImageView extends ImageView {
    public BannerImageView(Context context) {
        super(context);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division rounds down, so a width of 721 gives a height of 360.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2);
    }
}
