package com.calririo.beautylive.presentation.ui.main.me.popup.time.adapter;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
	
	// 滚轮改变后的监听事件
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
