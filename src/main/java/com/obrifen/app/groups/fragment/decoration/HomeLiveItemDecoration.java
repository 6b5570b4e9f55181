package com.obrifen.app.groups.fragment.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the live cards: the given gap on both sides and below each card.
 */
public class HomeLiveItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomeLiveItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each card adds its own side margins, so two cards side by side end up 2 × space apart.
        // For example, space 10 gives 10 at the outer edges and 20 between cards.
        outRect.set(space, 0, space, space);
    }
}
