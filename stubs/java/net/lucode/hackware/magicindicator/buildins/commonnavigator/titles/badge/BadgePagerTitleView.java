// Stand-in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator, not served): wraps a tab; views added over it are badges, dropped on selection when auto-cancel is on.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView inner;
    private boolean autoCancelBadge;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        inner = innerPagerTitleView;
        removeAllViews();
        addView((View) inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        inner.onSelected(index, totalCount);
        if (!autoCancelBadge) return;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != inner) removeViewAt(i);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        inner.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        inner.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        inner.onEnter(index, totalCount, enterPercent, leftToRight);
    }
}
