/*
 * Callback that tells the gift panel's owner whether a gift is now selected.
 */
package com.calririo.beautylive.presentation.ui.widget.giftView;

public interface GiftClickListener {
    void onEmotionSelected(boolean isSelect);
}
