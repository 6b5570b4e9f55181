/*
 * Compound view that shows either an add-recipient panel or a panel with the recipient's name,
 * phone and address, plus shipment text and a waybill number. init inflates the layout and binds
 * its children with ButterKnife, so every setter relies on a constructor having run it.
 * setAddressMode swaps the two panels and remembers its flag for getAddressMode.
 */
package com.obrifen.app.view.selectaddressview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrifen.app.R;

public class SelectAddressView extends RelativeLayout {
    @BindView(R.id.layout_add)
    RelativeLayout mLayoutAdd;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.layout_address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.ll_dispatch_msg)
    LinearLayout mLlDispatchMsg;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.tv_dispatch_msg)
    TextView mTvDispatchMsg;
    @BindView(R.id.tv_dispatch_order)
    TextView mTvDispatchOrder;
    private Context mContext;
    private boolean isAddressShow=true;
    public SelectAddressView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public SelectAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    private void init() {
        // Inflated with attachToRoot false and added explicitly; binding targets the inflated
        // child, so the BindView ids are looked up in its tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_select_address, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }
    public void setAddressMode(boolean isEmpty){
        //一边收货人信息  一边添加收货人信息
        if(isEmpty){
            mLayoutAdd.setVisibility(VISIBLE);
            mLayoutAddress.setVisibility(GONE);

        }else {
            mLayoutAdd.setVisibility(GONE);
            mLayoutAddress.setVisibility(VISIBLE);
        }
        // Stores isEmpty itself, so getAddressMode returns true while the add panel shows; the
        // field starts true before any call.
        isAddressShow=isEmpty;
    }
    public boolean getAddressMode(){
        return isAddressShow;
    }

    public void setLineShow(boolean isShow){

    }

    /**
     * Unlike setMobile, name and address get a fixed label prefix; a null value is appended as the
     * text null.
     */
    public void setName(String name){
        mName.setText("收货人："+name);
    }
    public void setMobile(String mobile){
        mMobile.setText(mobile);
    }
    public void setAddress(String address){
        mAddress.setText("收货地址："+address);
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, and either shows the placeholder instead of a
     * bare label.
     */
    public void setDispatchMsg(String dispatch){
        if(!TextUtils.isEmpty(dispatch)){
            mTvDispatchMsg.setText("物流信息：" + dispatch);
        }else {
            mTvDispatchMsg.setText("物流信息：暂无");
        }
    }
    /**
     * Same null-or-empty fallback as setDispatchMsg.
     */
    public void setDispatchOrder(String orderNum){
        if(!TextUtils.isEmpty(orderNum)){
            mTvDispatchOrder.setText("运单编号：" + orderNum);
        }else {
            mTvDispatchOrder.setText("运单编号：暂无");
        }
    }
    public void setDispatchMsgShow(boolean isShow){

    }
}
