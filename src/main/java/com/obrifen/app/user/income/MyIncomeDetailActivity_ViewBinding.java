/*
 * Assigns a MyIncomeDetailActivity's tab layout and view pager from its view tree and clears both
 * fields on unbind; a missing or wrongly typed id makes the constructor throw.
 */
package com.obrifen.app.user.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class MyIncomeDetailActivity_ViewBinding implements Unbinder {
  private MyIncomeDetailActivity target;

  @UiThread
  public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
