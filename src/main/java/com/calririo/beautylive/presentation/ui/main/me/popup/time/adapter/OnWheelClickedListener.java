package com.calririo.beautylive.presentation.ui.main.me.popup.time.adapter;

/**
 * Wheel item click listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {
	
	// 滚轮item点击事件
	void onItemClicked(WheelView wheel, int itemIndex);
}
