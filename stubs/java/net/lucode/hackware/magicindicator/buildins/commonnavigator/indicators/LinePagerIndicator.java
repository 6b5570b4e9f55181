// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served): a rounded line under the current tab that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the fixed lineWidth; in the default mode it spans the tab. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> bounds = new ArrayList<>();
    private List<Integer> colors;
    private int mode;
    private float roundRadius, lineWidth, lineHeight, yOffset;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        // Any value is kept, while the library throws IllegalArgumentException for an unknown
        // mode.
        this.mode = mode;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onTitleBounds(List<Rect> titleBounds) {
        bounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= bounds.size()) return;
        Rect from = bounds.get(position), to = bounds.get(Math.min(position + 1, bounds.size() - 1));
        float fromWidth = mode == MODE_EXACTLY ? lineWidth : from.width();
        float toWidth = mode == MODE_EXACTLY ? lineWidth : to.width();
        float center = from.exactCenterX() + (to.exactCenterX() - from.exactCenterX()) * offset;
        float width = fromWidth + (toWidth - fromWidth) * offset;
        float bottom = getHeight() - yOffset;
        line.set(center - width / 2, bottom - lineHeight, center + width / 2, bottom);
        // Only the current tab's colour is used, while the library blends it toward the next tab's
        // colour by the offset.
        if (colors != null && !colors.isEmpty()) paint.setColor(colors.get(position % colors.size()));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
