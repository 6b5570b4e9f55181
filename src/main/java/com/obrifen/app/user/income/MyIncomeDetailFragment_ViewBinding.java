/*
 * Binds a MyIncomeDetailFragment's recycler view from a given root view and sets it to null on
 * unbind; a missing or wrongly typed recyclerView id makes the constructor throw.
 */
package com.obrifen.app.user.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class MyIncomeDetailFragment_ViewBinding implements Unbinder {
  private MyIncomeDetailFragment target;

  @UiThread
  public MyIncomeDetailFragment_ViewBinding(MyIncomeDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
