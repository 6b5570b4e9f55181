/*
 * Shows one delivery address as a list row: receiver name, phone number, address text, a
 * default-address marker, edit and delete buttons, and a clickable address area. All three
 * constructors end in the three-argument one, which inflates the row layout and keeps references
 * to its children. Setters write into those children, and getters read back their trimmed text.
 * Each listener setter wraps the caller's callback in a click listener on one child, so a callback
 * fires only after its setter has been called with a non-null listener.
 */
package com.obrifen.app.view.itemAddressView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrifen.app.R;

/**
 * 地址管理界面的地址项展示
 */

public class AddressManageItemView extends RelativeLayout implements AddressManageItemViewInter {


    private TextView tvUsername;
    private TextView tvAddressContent;
    private TextView tvNormalAddress;            //默认地址
    private TextView tvEdit;                     //编辑按钮
    private TextView tvDelete;                   //删除按钮
    private RelativeLayout rlNormalAddress;
    private TextView tvUserPhoneNum;

    //构造函数
    public AddressManageItemView(Context context) {
        this(context,null);
    }

    //构造函数
    public AddressManageItemView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    //构造函数
    public AddressManageItemView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        // The layout is inflated with attachToRoot false so its root keeps its own layout params,
        // then added as this view's child below. The row's children are looked up on that inflated
        // root, not on this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_manage_address_item,this,false);
        rlNormalAddress = ((RelativeLayout) view.findViewById(R.id.rl_normal_address));

        tvUsername = ((TextView) view.findViewById(R.id.tv_username));
        tvUserPhoneNum = ((TextView) view.findViewById(R.id.tv_user_phonenum));
        tvAddressContent = ((TextView) view.findViewById(R.id.tv_address_content));

        tvNormalAddress = ((TextView) view.findViewById(R.id.cb_normal_address));
        tvEdit = ((TextView) view.findViewById(R.id.tv_edit));
        tvDelete = ((TextView) view.findViewById(R.id.tv_delete));

        addView(view);
    }


    /*
    设置收货人
     */
    @Override
    public void setUsername(String username) {
        // Null or empty input leaves the text the view already shows, so a reused row keeps the
        // old name unless a new non-empty one is given.
        if (!TextUtils.isEmpty(username)){
            tvUsername.setText(username);
        }
    }

    @Override
    public String getUsername() {

        // Returns the displayed text with leading and trailing whitespace removed, so "  abc "
        // comes back as "abc".
        return tvUsername.getText().toString().trim();
    }


    /*
    设置手机号
     */
    @Override
    public void setPhoneNum(String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)){
            tvUserPhoneNum.setText(phoneNum);
        }
    }

    @Override
    public String getPhoneNum() {

        return tvUserPhoneNum.getText().toString().trim();
    }


    /*
    设置地址
     */
    @Override
    public void setAddress(String address) {
        if (!TextUtils.isEmpty(address)){
            tvAddressContent.setText(address);
        }
    }

    @Override
    public String getAddress() {
        return tvAddressContent.getText().toString().trim();
    }


    /*
    是否为默认地址的checkBox点击监听回调
     */
    @Override
    public void setNormalAddressCheckListener(final OnNormalAddressCheckListener normalAddressCheckListener) {
        // A null listener is ignored, which leaves any click listener set earlier on the marker in
        // place rather than clearing it.
        if (normalAddressCheckListener != null){
            tvNormalAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the marker view itself to the callback; it is the same object as v.
                    normalAddressCheckListener.onNormalAddressCheck(tvNormalAddress);
                }
            });
        }
    }


    /*
    设置编辑按钮点击监听
     */
    @Override
    public void setOnEditButtonClickListener(final OnEditButtonClickListener editButtonClickListener) {
        if (editButtonClickListener != null){
            tvEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editButtonClickListener.onEditButtonClick(v);
                }
            });
        }
    }


    /*
    设置删除按钮点击监听
     */
    @Override
    public void setOnDeleteButtonClickListener(final OnDeleteButtonClickListener deleteButtonClickListener) {

        if (deleteButtonClickListener != null){
            tvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteButtonClickListener.onDeleteButtonClick(v);
                }
            });
        }
    }

    /**
     * 设置地址是否选中
     */
    public void setCheckedAddress(boolean isCheck){
        // Only the selected state of this one marker changes. Nothing here keeps other rows in
        // step, so keeping a single default address is up to the caller.
        tvNormalAddress.setSelected(isCheck);
    }

    /**
     * 设置默认地址控件的id
     */
    public void  setCheckedId(int id){
        // Replaces the marker's view id, so afterwards it can no longer be found under
        // R.id.cb_normal_address. getCheckedId returns whichever id was set last.
        tvNormalAddress.setId(id);
    }

    public int getCheckedId(){
        return tvNormalAddress.getId();
    }

    /**
     * 地址的点击监听
     * @param onAddressItemClickListener
     */
    public void setOnAddressItemClickListener(final OnAddressItemClickListener onAddressItemClickListener){
        if (onAddressItemClickListener != null ){
            rlNormalAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddressItemClickListener.onAddressItemClick();
                }
            });
        }
    }


    /**
     * 地址的点击监听接口
     */
    public  interface OnAddressItemClickListener{
        void onAddressItemClick();
    }


}
