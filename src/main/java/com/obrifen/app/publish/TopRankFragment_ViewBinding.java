/*
 * Supplies TopRankFragment's RecyclerView and SwipeRefreshLayout from a view tree, and takes both
 * back on unbind.
 */
package com.obrifen.app.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class TopRankFragment_ViewBinding implements Unbinder {
  private TopRankFragment target;

  @UiThread
  public TopRankFragment_ViewBinding(TopRankFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not the expected class, throws IllegalStateException naming
    // the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopRankFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
