package com.obrifen.app.view.selectaddressview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class SelectAddressView_ViewBinding implements Unbinder {
  private SelectAddressView target;

  @UiThread
  public SelectAddressView_ViewBinding(SelectAddressView target, View source) {
    this.target = target;

    target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'mLayoutAdd'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mLlDispatchMsg = Utils.findRequiredViewAsType(source, R.id.ll_dispatch_msg, "field 'mLlDispatchMsg'", LinearLayout.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    target.mTvDispatchMsg = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_msg, "field 'mTvDispatchMsg'", TextView.class);
    target.mTvDispatchOrder = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_order, "field 'mTvDispatchOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAdd = null;
    target.mName = null;
    target.mMobile = null;
    target.mImg1 = null;
    target.mAddress = null;
    target.mImg2 = null;
    target.mLayoutAddress = null;
    target.mLlDispatchMsg = null;
    target.mImg3 = null;
    target.mIvLine = null;
    target.mTvDispatchMsg = null;
    target.mTvDispatchOrder = null;
  }
}
