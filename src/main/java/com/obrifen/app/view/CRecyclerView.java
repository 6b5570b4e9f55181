package com.obrifen.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView for use inside a scrolling page: it measures all its rows and lets the page scroll.
 */
public class CRecyclerView extends RecyclerView {
    public CRecyclerView(Context context) {
        super(context);
        // Nested scrolling is off, so the enclosing scroll view handles flings.
        setNestedScrollingEnabled(false);
    }

    public CRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a huge bound lays out every row at full height. The shift by 2 keeps the
        // size inside MeasureSpec's size bits.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
