/*
 * Wires SetPwdActivity's pay-password row so that a click calls the activity's onViewClicked.
 * unbind removes the wiring.
 */
package com.obrifen.app.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import com.obrifen.app.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Kept so unbind can remove the listener, which holds a reference to the activity.
   */
  private View viewSetPayPwd;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ovi_set_pay_pwd, "field 'oviSetPayPwd' and method 'onViewClicked'");
    viewSetPayPwd = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener drops the closure's reference to target. A second unbind throws at the
    // check above.
    viewSetPayPwd.setOnClickListener(null);
    viewSetPayPwd = null;
  }
}
