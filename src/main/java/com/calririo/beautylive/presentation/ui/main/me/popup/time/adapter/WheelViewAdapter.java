package com.calririo.beautylive.presentation.ui.main.me.popup.time.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮式视图接口adapter. Common interface for wheel items  包括空物品的相关操作
 */
public interface WheelViewAdapter {
	
	/**
	 * 得到item的数量
	 */
	int getItemsCount();
	
	/**
	 * 根据索引得到View对象
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Gets an empty item view object.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * dataset 改变时注册观察者的意见
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 通知有关数据集改变，注销特定的观察者
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
