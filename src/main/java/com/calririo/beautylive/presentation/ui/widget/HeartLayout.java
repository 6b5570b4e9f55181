/*
 * Each addLove call adds a 24dp coloured dot at the bottom centre. The dot rises by the layout's
 * height while fading out over two seconds, then is removed, so finished dots do not pile up as
 * children.
 */
package com.calririo.beautylive.presentation.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 点亮：每颗心是一个彩色圆点，向上飘起后移除
 */
public class HeartLayout extends FrameLayout {
    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLove(int color) {
        final View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        heart.setBackground(shape);
        // dp to pixels: at density 3.0, 24 becomes 72. The int cast drops any fraction.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(heart, new LayoutParams(size, size, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        // The distance is the height at call time. Before the first layout that height is 0, so
        // the dot only fades where it is.
        heart.animate().translationY(-getHeight()).alpha(0f).setDuration(2000).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The end action captures this exact view, so overlapping animations each remove
                // only their own dot.
                removeView(heart);
            }
        });
    }
}
