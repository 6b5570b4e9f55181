/*
 * Binds the seven views of a SelectAddressView: an add-address block, the block for a chosen
 * address with its name, phone and address lines, and two dispatch text lines. unbind sets them
 * all back to null. Only the two-argument constructor exists here, so the caller passes the root
 * to search. unbind works once and throws on a repeat, because it clears target before the fields.
 */
package com.obrifen.app.view.selectaddressview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

    // Each lookup fails at once if the id is missing or its view is not of the stated class.
    target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'mLayoutAdd'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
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
    target.mAddress = null;
    target.mLayoutAddress = null;
    target.mTvDispatchMsg = null;
    target.mTvDispatchOrder = null;
  }
}
