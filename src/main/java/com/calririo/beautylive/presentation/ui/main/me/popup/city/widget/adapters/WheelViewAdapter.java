package com.calririo.beautylive.presentation.ui.main.me.popup.city.widget.adapters;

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
     * @param index item索引
     * @param convertView 回收View的引用，如果可能的话
     * @param parent 父View
     * @return item的View
     */
    View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Gets an empty item view object.
     * @param convertView 回收View的引用，如果可能的话
     * @param parent 父View
     * @return 空的item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * dataset 改变时注册观察者的意见
     * @param observer 注册的观察者
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * 通知有关数据集改变，注销特定的观察者
     * @param observer 注册的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
