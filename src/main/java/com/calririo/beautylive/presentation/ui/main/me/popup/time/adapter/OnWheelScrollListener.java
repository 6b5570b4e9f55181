package com.calririo.beautylive.presentation.ui.main.me.popup.time.adapter;

/**
 * Interface for the wheel listeners for the start and finish scrolling
 */
public interface OnWheelScrollListener {
	// 滚轮开始滚动的监听事件
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Called when the wheel stops scrolling, after onScrollingStarted.
	 */
	void onScrollingFinished(WheelView wheel);
}
