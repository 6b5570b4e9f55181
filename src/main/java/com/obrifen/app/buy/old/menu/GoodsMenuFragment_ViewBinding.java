/*
 * Attaches a GoodsMenuFragment to the RecyclerView found by id under a given root view, and
 * detaches it again. The constructor fills the fragment's recyclerView field, and unbind clears
 * that field and the held fragment, so unbind can run only once after construction.
 */
package com.obrifen.app.buy.old.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class GoodsMenuFragment_ViewBinding implements Unbinder {
  private GoodsMenuFragment target;

  @UiThread
  public GoodsMenuFragment_ViewBinding(final GoodsMenuFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMenuFragment target = this.target;
    // A second unbind finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
