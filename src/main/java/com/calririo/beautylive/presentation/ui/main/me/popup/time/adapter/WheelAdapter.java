package com.calririo.beautylive.presentation.ui.main.me.popup.time.adapter;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	
	/**
	 * 得到item的数量
	 */
	int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 */
	String getItem(int index);
	
	/**
	 * 得到WheelView的最大长度（包括占位符）
	 */
	int getMaximumLength();
}
