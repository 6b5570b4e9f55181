/*
 * Builds a vertical tab with an icon that takes the leftover height and a centred title under it.
 * Every setter stores its value and then reapplies the current selection through setTabSelected,
 * so colour, title and icons can be set in any order.
 */
package com.obrifen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom tab: an icon over a title; selected, it shows its selected icon and the highlight colour.
 */
public class GradientTab extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private int icon;
    private int selectedIcon;
    private int highlightColor = Color.BLACK;
    private boolean tabSelected;

    public GradientTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // Zero height with weight 1 makes the icon fill whatever height the title leaves.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
        setTabSelected(tabSelected);
    }

    public void setTextAndIcon(String title, int iconRes, int selectedIconRes) {
        titleView.setText(title);
        icon = iconRes;
        selectedIcon = selectedIconRes;
        setTabSelected(tabSelected);
    }

    public void setTabSelected(boolean selected) {
        tabSelected = selected;
        setSelected(selected);
        // Unselected titles are always grey; highlightColor applies only while selected.
        titleView.setTextColor(selected ? highlightColor : Color.GRAY);
        // An icon of 0 means setTextAndIcon has not given one yet, so the image is left as it is.
        if (icon != 0) {
            iconView.setImageResource(selected ? selectedIcon : icon);
        }
    }
}
