/*
 * Fills a FightGroupsView's time text, list, friend count and bottom bar from the layout, and
 * clears them on unbind. The one-argument constructor treats the view as its own root, so the ids
 * are searched among its own children. unbind can run only once: it drops target first, so a
 * second call throws.
 */
package com.obrifen.app.view.fightGroupsView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class FightGroupsView_ViewBinding implements Unbinder {
  private FightGroupsView target;

  @UiThread
  public FightGroupsView_ViewBinding(FightGroupsView target) {
    this(target, target);
  }

  @UiThread
  public FightGroupsView_ViewBinding(FightGroupsView target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.friendNumber = Utils.findRequiredViewAsType(source, R.id.friendNumber, "field 'friendNumber'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FightGroupsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.recyclerView = null;
    target.friendNumber = null;
    target.mLlBottom = null;
  }
}
