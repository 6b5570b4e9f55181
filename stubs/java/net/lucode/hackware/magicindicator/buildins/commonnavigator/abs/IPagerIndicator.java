// Stand-in for MagicIndicator's indicator contract (net.lucode.hackware.magicindicator, not served): drawn under the titles, given their bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /**
     * The library hands over PositionData rather than Rects and also reports scroll state.
     */
    void onTitleBounds(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
