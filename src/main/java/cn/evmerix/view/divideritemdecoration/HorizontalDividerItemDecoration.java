/*
 * Works in two passes over the list. getItemOffsets reserves size px below each row that takes a
 * divider. onDraw then paints that band. Both passes use hasDivider, so the space and the line
 * always match. A Builder sets the colour, size and margins. It copies them into this object's
 * final fields, so later changes to the builder do not affect a built decoration.
 */
package cn.evmerix.view.divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a solid line of the given colour and size (px) under every row but the last, inset by the
 * left and right margins.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    /**
     * Private, so instances come only from Builder.build().
     */
    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    /**
     * Skips a row in two cases: when its adapter position is NO_POSITION, as for a row being
     * removed, and when it is the last item. With 5 items, positions 0 to 3 get a divider and
     * position 4 does not. It also returns false when the adapter is null.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int pos = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return pos != RecyclerView.NO_POSITION && adapter != null && pos < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves space only at the bottom. A row without a divider gets zero offsets.
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        // With a width of 1080, 16 px of right padding and a right margin of 24, the line ends at
        // x 1040.
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the row's bottom margin, which is where the reserved band
            // begins. Adding the Y translation makes it follow rows while they animate.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int color = Color.LTGRAY;
        /**
         * The default is a 2 px light gray line with no margins.
         */
        private int size = 2;
        private int marginLeft;
        private int marginRight;

        /**
         * The context is accepted but not used.
         */
        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.marginLeft = leftMargin;
            this.marginRight = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
