/*
 * Binds the eight views of an ItemPublishView, from its cover picture and title to its count, time
 * and coin text, and unbinds them again. The single-argument constructor searches the view itself,
 * so it suits views that inflate their own layout before binding. A missing id or a view of
 * another class fails at construction. unbind is allowed once: it forgets target before clearing,
 * so a second call throws.
 */
package com.obrifen.app.view.itemPublishView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.base.view.SquareImageView;

import com.obrifen.app.R;

public class ItemPublishView_ViewBinding implements Unbinder {
  private ItemPublishView target;

  @UiThread
  public ItemPublishView_ViewBinding(ItemPublishView target) {
    this(target, target);
  }

  @UiThread
  public ItemPublishView_ViewBinding(ItemPublishView target, View source) {
    this.target = target;

    target.coverPhotoView = Utils.findRequiredViewAsType(source, R.id.coverPhotoView, "field 'coverPhotoView'", SquareImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // text1 must be an ImageView in the layout, or this lookup fails.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'mCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPublishView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverPhotoView = null;
    target.title = null;
    target.text1 = null;
    target.number = null;
    target.text3 = null;
    target.time = null;
    target.text2 = null;
    target.mCoin = null;
  }
}
