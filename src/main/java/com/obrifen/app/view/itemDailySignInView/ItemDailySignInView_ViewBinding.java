/*
 * Fills the six bound view fields of ItemDailySignInView and later clears them. The constructor
 * looks up each id inside source and stores the result in the target's matching field. unbind
 * drops the target and then nulls those same fields.
 */
package com.obrifen.app.view.itemDailySignInView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class ItemDailySignInView_ViewBinding implements Unbinder {
  private ItemDailySignInView target;

  @UiThread
  public ItemDailySignInView_ViewBinding(ItemDailySignInView target) {
    // With a single argument, the view itself is the source searched for the child ids.
    this(target, target);
  }

  @UiThread
  public ItemDailySignInView_ViewBinding(ItemDailySignInView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or in a typed lookup a view of another class, makes
    // construction fail, and the field name given here is used in the message.
    target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
    target.mObtainCoin = Utils.findRequiredViewAsType(source, R.id.obtain_coin, "field 'mObtainCoin'", TextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'mLayout1'", RelativeLayout.class);
    target.mSignInCount = Utils.findRequiredViewAsType(source, R.id.sign_in_count, "field 'mSignInCount'", TextView.class);
    target.mSignInState = Utils.findRequiredViewAsType(source, R.id.sign_in_state, "field 'mSignInState'", ImageView.class);
    target.mDayTime = Utils.findRequiredViewAsType(source, R.id.day_time, "field 'mDayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDailySignInView target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases this view's references to its child views.
    target.mViewCenter = null;
    target.mObtainCoin = null;
    target.mLayout1 = null;
    target.mSignInCount = null;
    target.mSignInState = null;
    target.mDayTime = null;
  }
}
