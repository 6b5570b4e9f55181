// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not served): a scrolling row of weighted tabs with an indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleRow;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleRow = new LinearLayout(context);
        titleRow.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                List<Rect> bounds = new ArrayList<>();
                for (int i = 0; i < titleRow.getChildCount(); i++) {
                    View c = titleRow.getChildAt(i);
                    bounds.add(new Rect(c.getLeft(), c.getTop(), c.getRight(), c.getBottom()));
                }
                if (indicator != null) indicator.onTitleBounds(bounds);
                scrollToSelected();
            }
        });
        content.addView(titleRow, new LayoutParams(MATCH, MATCH));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MATCH));
        addView(scrollView, new LayoutParams(MATCH, MATCH));
    }

    /** Where the selected tab is scrolled to, as a fraction of the strip's width. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // This only stores the adapter, and tabs are built on attach, so a later adapter shows
        // nothing until reattached. The library's navigator rebuilds the tabs on a new adapter.
        this.adapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        titleRow.removeAllViews();
        titles.clear();
        if (indicator instanceof View) content.removeView((View) indicator);
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            titleRow.addView((View) title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MATCH, adapter.getTitleWeight(context, i)));
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        onPageSelected(selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int n = titles.size();
        if (positionOffset <= 0 || position + 1 >= n) return;
        if (position >= selected) {
            titles.get(position).onLeave(position, n, positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, n, positionOffset, true);
        } else {
            titles.get(position + 1).onLeave(position + 1, n, 1 - positionOffset, false);
            titles.get(position).onEnter(position, n, 1 - positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) titles.get(i).onSelected(i, titles.size());
            else titles.get(i).onDeselected(i, titles.size());
        }
        if (indicator != null) indicator.onPageSelected(position);
        scrollToSelected();
    }

    /**
     * The scroll state is dropped here, while the library's navigator passes it on to its
     * indicator.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToSelected() {
        View title = titleRow.getChildAt(selected);
        if (title == null) return;
        scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - (int) (scrollView.getWidth() * scrollPivotX), 0);
    }
}
