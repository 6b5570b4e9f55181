/*
 * Gives GroupsingFragment its RecyclerView and count TextView from a layout, and releases both on
 * unbind.
 */
package com.obrifen.app.groups.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class GroupsingFragment_ViewBinding implements Unbinder {
  private GroupsingFragment target;

  @UiThread
  public GroupsingFragment_ViewBinding(GroupsingFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is not found or the view is not a
    // RecyclerView.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsingFragment target = this.target;
    // Only the first unbind passes; target is nulled before the fields are cleared, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.tvNumber = null;
  }
}
