/*
 * Fills GroupGoodsFragment's recycler view and swipe refresh layout from the given root view, and
 * clears them on unbind.
 */
package com.obrifen.app.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class GroupGoodsFragment_ViewBinding implements Unbinder {
  private GroupGoodsFragment target;

  @UiThread
  public GroupGoodsFragment_ViewBinding(final GroupGoodsFragment target, View source) {
    this.target = target;
    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsFragment target = this.target;
    // unbind works only once; the target is cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
