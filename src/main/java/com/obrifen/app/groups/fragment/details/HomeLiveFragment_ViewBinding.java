/*
 * Attaches HomeLiveFragment's category marker view, ViewPager and TabLayout from a layout, and
 * routes taps on the category row to onViewClicked. The row itself is kept in a field of this
 * binding, so unbind can remove its listener after clearing the fragment's fields.
 */
package com.obrifen.app.groups.fragment.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  private View view2131756011;

  @UiThread
  public HomeLiveFragment_ViewBinding(final HomeLiveFragment target, View source) {
    this.target = target;

    View view;
    // A missing row throws IllegalStateException whose text names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.ll_groups_category, "field 'llGroupsCategory' and method 'onViewClicked'");
    view2131756011 = view;
    // The debouncing listener ignores a repeat tap until the first has been handled, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vGroupsCategory = Utils.findRequiredView(source, R.id.v_groups_category, "field 'vGroupsCategory'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGroupsCategory = null;
    target.viewPager = null;
    target.tablayout = null;

    // The listener holds target, so it is removed here. The row never became a fragment field and
    // is reached only through this binding.
    view2131756011.setOnClickListener(null);
    view2131756011 = null;
  }
}
