/*
 * A gift panel with at most one selected gift. setGiftDatas rebuilds one row per gift. A row click
 * clears the previous highlight, toggles the selection and notifies the listener. getSelectedGift
 * returns the current gift, or null.
 */
package com.calririo.beautylive.presentation.ui.widget.giftView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.gift.Gift;

import java.util.List;

/**
 * 礼物面板：一行一个礼物（名称和价格），点一下选中，再点取消
 */
public class GiftLayoutView extends LinearLayout {
    private GiftClickListener listener;
    private Gift selected;
    private View selectedView;

    public GiftLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftDatas(List<Gift> gifts) {
        removeAllViews();
        // Reset so that a gift from the previous list is not returned after the rebuild.
        selected = null;
        for (final Gift gift : gifts) {
            final TextView item = new TextView(getContext());
            item.setPadding(24, 16, 24, 16);
            // The price is cast to long so the format receives a whole number; any fractional part
            // is dropped.
            item.setText(getContext().getString(R.string.gift_item, gift.getName(), (long) gift.getPrice()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old row is un-highlighted first, so two rows are never highlighted
                    // together.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedView.setBackgroundColor(0);
                    }
                    // Reference comparison. With A selected, clicking B selects B and clears A's
                    // row. Clicking B again sets select to false, so selected becomes null and the
                    // listener hears false.
                    boolean select = selected != gift;
                    selected = select ? gift : null;
                    selectedView = select ? item : null;
                    item.setSelected(select);
                    item.setBackgroundColor(select ? 0x33ff4081 : 0);
                    if (listener != null) {
                        listener.onEmotionSelected(select);
                    }
                }
            });
            addView(item);
        }
    }

    public void setGiftSelectChangeListener(GiftClickListener listener) {
        this.listener = listener;
    }

    public Gift getSelectedGift() {
        return selected;
    }
}
