/*
 * Wraps an inflated header layout and exposes methods that show, hide, label and restyle its back
 * button, title, text button, two image buttons, divider line and background. The constructor
 * looks up every child view once. Each show method sets a listener or content and makes its view
 * visible, so views keep the layout's state until a method is called. The methods act directly on
 * the looked-up views and keep no other state.
 */
package cn.evmerix.base.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.R;

public class HeadView {
    public ImageButton getHeadBackButton() {
        return headBackButton;
    }

    public ImageButton getHeadRightImageButton2() {
        return HeadRightImageButton2;
    }

    public ImageButton getHeadRightImageButton() {
        return HeadRightImageButton;
    }


    private ImageButton headBackButton;
    private TextView headTitle;
    private Button headRightButton;
    private ImageButton HeadRightImageButton2;
    private ImageButton HeadRightImageButton;
    private View headDivideLine;
    private RelativeLayout headArea;
    private TextView labelContent;


    /**
     * All lookups assume the layout contains these ids; a missing id leaves its field null, and
     * the methods that use it then fail.
     */
    private void findViews(View view) {
        headBackButton = (ImageButton) view.findViewById(R.id.headBackButton);
        headTitle = (TextView) view.findViewById(R.id.headTitle);
        headRightButton = (Button) view.findViewById(R.id.headRightButton);
        HeadRightImageButton2 = (ImageButton) view.findViewById(R.id.HeadRightImageButton2);
        HeadRightImageButton = (ImageButton) view.findViewById(R.id.HeadRightImageButton);
        headDivideLine = view.findViewById(R.id.head_divide_line);
        headArea = (RelativeLayout) view.findViewById(R.id.headArea);
        labelContent = (TextView) view.findViewById(R.id.label_content);
    }

    public HeadView(View view) {
        findViews(view);
    }

    /**
     * Hiding uses GONE, so the header area takes no space in the parent layout.
     */
    public void showBaseHead() {
        headArea.setVisibility(View.VISIBLE);
    }

    public void hideBaseHead() {
        headArea.setVisibility(View.GONE);
    }

    public void showTitle(int titleResId) {
    }

    public void showTitle(String title) {
        headTitle.setText(title);
    }

    public String getTitle() {
        return headTitle.getText().toString();
    }

    /**
     * Keeps the icon set by the layout; the overload below also replaces it.
     */
    public void showBackButton(View.OnClickListener listener) {
        headBackButton.setOnClickListener(listener);
        headBackButton.setVisibility(View.VISIBLE);
    }

    public void showBackButton(int resId, View.OnClickListener listener) {
        headBackButton.setOnClickListener(listener);
        headBackButton.setImageResource(resId);
        headBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * In this text variant of the back control, the label gets the same listener and is shown,
     * while the icon button is hidden.
     */
    public void showBackButton(String content, View.OnClickListener listener) {
        headBackButton.setOnClickListener(listener);
        labelContent.setVisibility(View.VISIBLE);
        labelContent.setText(content);
        labelContent.setOnClickListener(listener);
        headBackButton.setVisibility(View.GONE);

    }

    public void showHeadRightButton(String content, View.OnClickListener listener) {
        headRightButton.setOnClickListener(listener);
        headRightButton.setVisibility(View.VISIBLE);
        headRightButton.setText(content);
    }

    /**
     * rbg is passed to Color.parseColor, which accepts forms such as #RRGGBB or a color name and
     * throws IllegalArgumentException otherwise.
     */
    public void showHeadRightButton(String content, String rbg, View.OnClickListener listener) {
        headRightButton.setOnClickListener(listener);
        headRightButton.setTextColor(Color.parseColor(rbg));
        headRightButton.setVisibility(View.VISIBLE);
        headRightButton.setText(content);
    }

    public void showHeadRightButton(String content, int leftRes, Context mContext, View.OnClickListener listener) {
        headRightButton.setOnClickListener(listener);
        headRightButton.setVisibility(View.VISIBLE);
        headRightButton.setText(content);
        // setCompoundDrawables draws using the drawable's bounds, so they are set first. Both
        // sides use the minimum width, giving a square of that size, and 20 pixels of padding
        // separate it from the text.
        Drawable drawable = ContextCompat.getDrawable(mContext, leftRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumWidth());
        headRightButton.setCompoundDrawables(drawable, null, null, null);
        headRightButton.setCompoundDrawablePadding(20);
    }

    public void showHeadRightButton(String content, int textSize,String rbg, View.OnClickListener listener) {
        headRightButton.setOnClickListener(listener);
        headRightButton.setTextColor(Color.parseColor(rbg));
        headRightButton.setVisibility(View.VISIBLE);
        headRightButton.setText(content);
        // TextView.setTextSize with one argument treats the value as scaled pixels.
        headRightButton.setTextSize(textSize);
    }

    /**
     * The second right image button works the same way through showHeadRightImageButton2.
     */
    public void showHeadRightImageButton(int resId, View.OnClickListener listener) {
        HeadRightImageButton.setOnClickListener(listener);
        HeadRightImageButton.setVisibility(View.VISIBLE);
        HeadRightImageButton.setImageResource(resId);
    }

    public void showHeadRightImageButton2(int resId, View.OnClickListener listener) {
        HeadRightImageButton2.setOnClickListener(listener);
        HeadRightImageButton2.setVisibility(View.VISIBLE);
        HeadRightImageButton2.setImageResource(resId);
    }

    /**
     * Takes a resource id, so either a drawable or a color resource works as the background.
     */
    public void changeHeadBackground(int resId) {
        headArea.setBackgroundResource(resId);
    }

    public void changeThemeStyle() {
        changeHeadBackground(R.color.colorPrimary);
        // 0xFFFFFFFF is ARGB with full alpha, so the title becomes opaque white.
        changeTitleTextColor(0xFFFFFFFF);
        headBackButton.setImageResource(R.drawable.nav_icon_back);
        hideDivideLine();
    }

    /**
     * Expects a packed ARGB color value, not a color resource id.
     */
    public void changeTitleTextColor(int color) {
        headTitle.setTextColor(color);
    }

    public void changeTitleRightTextColor(int color) {
        headRightButton.setTextColor(color);
    }

    public void hideDivideLine() {
        headDivideLine.setVisibility(View.GONE);
    }

    public void showDivideLine() {
        headDivideLine.setVisibility(View.VISIBLE);
    }
}
