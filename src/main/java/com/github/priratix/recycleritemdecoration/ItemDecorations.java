/*
 * Maps each RecyclerView view type to a drawable. getItemOffsets reserves the drawable's height
 * under each child of a mapped type, and onDraw paints the drawable into that gap across the
 * list's inner width. Types with no drawable get no gap and nothing drawn. The decoration gets a
 * copy of the builder's map, so later type() calls on the builder do not change decorations
 * already created.
 */
package com.github.priratix.recycleritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Vertical-list decorations chosen per view type: a row whose type was given a drawable gets that
 * drawable, at its intrinsic height, drawn below it.
 */
public class ItemDecorations {

    public static Builder vertical(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final SparseArray<Drawable> drawables = new SparseArray<>();

        Builder(Context context) {
            this.context = context;
        }

        /**
         * A second call for the same view type replaces the earlier drawable.
         */
        public Builder type(int viewType, int drawableRes) {
            drawables.put(viewType, ContextCompat.getDrawable(context, drawableRes));
            return this;
        }

        public RecyclerView.ItemDecoration create() {
            return new VerticalDecoration(drawables.clone());
        }
    }

    static class VerticalDecoration extends RecyclerView.ItemDecoration {
        private final SparseArray<Drawable> drawables;

        VerticalDecoration(SparseArray<Drawable> drawables) {
            this.drawables = drawables;
        }

        private Drawable drawableFor(View child, RecyclerView parent) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            // Unmapped types give null, which both callers treat as no divider.
            return holder == null ? null : drawables.get(holder.getItemViewType());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Drawable d = drawableFor(view, parent);
            // getIntrinsicHeight is -1 for drawables without a natural size, such as a plain
            // colour; clamping turns that into a zero-height gap.
            outRect.set(0, 0, 0, d == null ? 0 : Math.max(d.getIntrinsicHeight(), 0));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The divider runs from the left padding to the right padding edge, not across the
            // full width.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Drawable d = drawableFor(child, parent);
                if (d == null) continue;
                // Starts below the child's bottom margin, at the top of the gap reserved in
                // getItemOffsets.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                // For example, a 2 px drawable under a child ending at 300 with a margin of 0
                // fills 300 to 302.
                d.setBounds(left, top, right, top + Math.max(d.getIntrinsicHeight(), 0));
                d.draw(c);
            }
        }
    }
}
