/*
 * Connects the six bound fields of ItemGroupsTypeView to child views found by id under the source
 * view, checking each view's class, and unbind sets them back to null. The stored target is
 * cleared first in unbind, so a second call throws IllegalStateException.
 */
package com.obrifen.app.view.itemGroupsTypeView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;
import com.obrifen.app.view.BannerImageView;

public class ItemGroupsTypeView_ViewBinding implements Unbinder {
  private ItemGroupsTypeView target;

  @UiThread
  public ItemGroupsTypeView_ViewBinding(ItemGroupsTypeView target) {
    // With one argument the view searches its own subtree.
    this(target, target);
  }

  @UiThread
  public ItemGroupsTypeView_ViewBinding(ItemGroupsTypeView target, View source) {
    this.target = target;

    // A missing id or a view of another class raises IllegalStateException naming the quoted
    // field.
    target.coverPhotoView = Utils.findRequiredViewAsType(source, R.id.coverPhotoView, "field 'coverPhotoView'", BannerImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.joinCountView = Utils.findRequiredViewAsType(source, R.id.joinCountView, "field 'joinCountView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.moneyView, "field 'moneyView'", TextView.class);
    target.joinView = Utils.findRequiredViewAsType(source, R.id.joinView, "field 'joinView'", Button.class);
    target.itemAreaLayout = Utils.findRequiredViewAsType(source, R.id.itemAreaLayout, "field 'itemAreaLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGroupsTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, calling any setter of the target throws NullPointerException.
    target.coverPhotoView = null;
    target.titleView = null;
    target.joinCountView = null;
    target.moneyView = null;
    target.joinView = null;
    target.itemAreaLayout = null;
  }
}
