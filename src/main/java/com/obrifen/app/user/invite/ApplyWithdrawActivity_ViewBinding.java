/*
 * Binds the six text inputs and the submit button of an ApplyWithdrawActivity from its view tree,
 * and sends submit clicks to onViewClicked. The constructor throws if any of the seven ids is
 * missing or has another type, so the layout must contain all of them. unbind clears every field
 * and the listener, and it works only once.
 */
package com.obrifen.app.user.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawActivity target;

  /**
   * Held apart from target.submit so the listener can be removed after the target reference is
   * dropped.
   */
  private View submitView;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
    this.target = target;

    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", EditText.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", EditText.class);
    target.creditView = Utils.findRequiredViewAsType(source, R.id.creditView, "field 'creditView'", EditText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Looked up as a plain View first, so one reference serves both the Button field and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank = null;
    target.nameView = null;
    target.creditView = null;
    target.cardView = null;
    target.money = null;
    target.phone = null;
    target.submit = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
