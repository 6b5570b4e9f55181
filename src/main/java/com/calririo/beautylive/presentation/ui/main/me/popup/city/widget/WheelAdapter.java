package com.calririo.beautylive.presentation.ui.main.me.popup.city.widget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    
    /**
     * 得到item的数量
     * @return the items count
     */
    int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);
    
    /**
     * 得到WheelView的最大长度（包括占位符）
     * @return the maximum length of text items
     */
    int getMaximumLength();
}
