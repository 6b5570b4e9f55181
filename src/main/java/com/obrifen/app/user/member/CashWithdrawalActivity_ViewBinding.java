/*
 * Binds nine views of a CashWithdrawalActivity from its view tree and sends clicks on four of them
 * to onViewClicked, passing the clicked view. Those four are also kept in clickViews so unbind can
 * detach their listeners after clearing the fields. Every lookup throws if its id is missing or
 * has another type, so the layout must contain all nine.
 */
package com.obrifen.app.user.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  private CashWithdrawalActivity target;

  /**
   * Holds the account select, withdraw-all, withdraw and instructions views, in that order.
   */
  private View[] clickViews;

  @UiThread
  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    target.rlAccountSelect = Utils.findRequiredViewAsType(source, R.id.rl_account_select, "field 'rlAccountSelect' and method 'onViewClicked'", RelativeLayout.class);
    target.tvBalanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_balance_number, "field 'tvBalanceNumber'", TextView.class);
    target.rlWithdrawalAll = Utils.findRequiredViewAsType(source, R.id.rl_withdrawal_all, "field 'rlWithdrawalAll' and method 'onViewClicked'", RelativeLayout.class);
    target.rlCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.rl_cash_withdrawal, "field 'rlCashWithdrawal' and method 'onViewClicked'", RelativeLayout.class);
    target.etCashWithdrawalNumber = Utils.findRequiredViewAsType(source, R.id.et_cash_withdrawal_number, "field 'etCashWithdrawalNumber'", EditText.class);
    target.llPrompting = Utils.findRequiredViewAsType(source, R.id.ll_prompting, "field 'llPrompting'", LinearLayout.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions' and method 'onViewClicked'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Built from the fields just assigned, so it must come after the lookups; one handler serves
    // all four, because p0 tells onViewClicked which view was clicked.
    clickViews = new View[]{target.rlAccountSelect, target.rlWithdrawalAll, target.rlCashWithdrawal, target.tvInstructions};
    for (View view : clickViews) {
      // Each view gets its own debouncing listener, and every one calls the same method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAccountSelect = null;
    target.tvBalanceNumber = null;
    target.rlWithdrawalAll = null;
    target.rlCashWithdrawal = null;
    target.etCashWithdrawalNumber = null;
    target.llPrompting = null;
    target.tvInstructions = null;
    target.tvAccount = null;
    target.tvName = null;

    // Listeners are removed through the array because the fields above are already null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
