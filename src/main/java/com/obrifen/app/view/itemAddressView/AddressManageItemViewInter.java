package com.obrifen.app.view.itemAddressView;

import android.view.View;
import android.widget.TextView;

/**
 * 地址管理列表项的内容设置以及按钮的点击事件回调
 * 1. 设置地址信息
 * 2. 并且为其中的 "是否为默认地址" , "编辑", "删除" 提供回调,使用setOnClickListener()方法会让item view中的提供的设置回调被覆盖
 */

public interface AddressManageItemViewInter {
    /**
     * 设置收货人信息
     * @param receiver
     */
    void setUsername(String receiver);

    /**
     * 获取收货人信息
     */
    String getUsername();



    /**
     * 设置收货人手机号
     */
    void setPhoneNum(String phoneNum);

    /**
     * 获取收货人手机号
     */
    String getPhoneNum();


    /**
     * 设置收货人地址
     * @param address
     */
    void setAddress(String address);

    /**
     * 获取地址内容
     * @return
     */
    String getAddress();


    /**
     * 是否为默认地址的checkBox点击监听回调
     * @param normalAddressCheckListener
     */
    void setNormalAddressCheckListener(OnNormalAddressCheckListener normalAddressCheckListener);


    /**
     * 设置编辑按钮点击监听
     * @Param OnEditButtonClickListener
     */
    void setOnEditButtonClickListener(OnEditButtonClickListener editButtonClickListener);

    /**
     * 设置删除按钮点击监听
     * @Param OnDeleteButtonClickListener
     */
    void setOnDeleteButtonClickListener(OnDeleteButtonClickListener deleteButtonClickListener);


    //是否为默认地址的checkBox点击监听回调
    public interface OnNormalAddressCheckListener{
        /**
         * Receives the default-address TextView itself, not a generic View.
         */
        void onNormalAddressCheck(TextView view);
    }

    //编辑按钮点击后的回调
    public interface OnEditButtonClickListener{
        /**
         * Receives the clicked edit view.
         */
        void onEditButtonClick(View view);
    }

    //删除按钮点击监听
    public interface OnDeleteButtonClickListener{
        /**
         * Receives the clicked delete view.
         */
        void onDeleteButtonClick(View view);
    }
}
