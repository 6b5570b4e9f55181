/*
 * Binds AddActivity's search field and LRecyclerView by id, either from the given root view or,
 * with the one-argument constructor, from the window's decor view. unbind clears both fields.
 */
package com.obrifen.app.user.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvora.recyclerview.lrecyclerview.LRecyclerView;

import com.obrifen.app.R;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  @UiThread
  public AddActivity_ViewBinding(AddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivity_ViewBinding(AddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // is of another type.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mLRecyclerView = null;
  }
}
