/*
 * Connects InviteActivity's annotated fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity's whole window. The two-argument one looks up
 * each id under the given root, failing if a view is missing or of the wrong type. It also wires
 * the withdraw button to onViewClicked through a listener that drops rapid repeat clicks. unbind
 * nulls every field and removes that listener, and it can run only once per binding.
 */
package com.obrifen.app.user.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View view2131756297;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bgView, "field 'bgView'", ImageView.class);
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balanceView, "field 'balanceView'", TextView.class);
    target.balanceTipsView = Utils.findRequiredViewAsType(source, R.id.balanceTipsView, "field 'balanceTipsView'", TextView.class);
    target.balanceDivideLineView = Utils.findRequiredView(source, R.id.balanceDivideLineView, "field 'balanceDivideLineView'");
    target.totlalMoneyView = Utils.findRequiredViewAsType(source, R.id.totlalMoneyView, "field 'totlalMoneyView'", TextView.class);
    // The button is fetched as a plain View first so the same reference can be stored for the
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.applyWithdrawView, "field 'applyWithdrawView' and method 'onViewClicked'");
    target.applyWithdrawView = Utils.castView(view, R.id.applyWithdrawView, "field 'applyWithdrawView'", Button.class);
    // Kept so unbind can still reach the button and remove its listener after the field is nulled.
    view2131756297 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.requestCode = Utils.findRequiredViewAsType(source, R.id.requestCode, "field 'requestCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.bgView = null;
    target.balanceView = null;
    target.balanceTipsView = null;
    target.balanceDivideLineView = null;
    target.totlalMoneyView = null;
    target.applyWithdrawView = null;
    target.mNestedScrollView = null;
    target.requestCode = null;

    // Removing the listener drops the anonymous class that holds target, so the view no longer
    // keeps the activity reachable.
    view2131756297.setOnClickListener(null);
    view2131756297 = null;
  }
}
