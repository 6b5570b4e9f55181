/*
 * Attaches a GroupsCategoryGoodsDetailActivity to the views of its layout and routes seven
 * clickable views to its single onViewClicked method, which receives the clicked view to tell them
 * apart. The constructor fills fourteen view fields and wires the listeners, and unbind reverses
 * both. The click0 to click6 fields exist so unbind can reach the views it gave listeners to.
 * unbind can run only once after construction.
 */
package com.obrifen.app.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrifen.app.view.CRecyclerView;
import com.obrifen.app.view.itemCommonView.CommonItemView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class GroupsCategoryGoodsDetailActivity_ViewBinding implements Unbinder {
  private GroupsCategoryGoodsDetailActivity target;

  /**
   * Views given click listeners, kept so unbind can remove those listeners. click2 and click4 are
   * the same views as the civOnlineGrops and tvShar fields.
   */
  private View click0;
  private View click1;
  private View click2;
  private View click3;
  private View click4;
  private View click5;
  private View click6;

  @UiThread
  public GroupsCategoryGoodsDetailActivity_ViewBinding(GroupsCategoryGoodsDetailActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsCategoryGoodsDetailActivity_ViewBinding(final GroupsCategoryGoodsDetailActivity target, View source) {
    this.target = target;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type, so a layout that drops any of these ids breaks construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvAlreadyNumber = Utils.findRequiredViewAsType(source, R.id.tv_alreadyNumber, "field 'tvAlreadyNumber'", TextView.class);
    target.civOnlineGrops = Utils.findRequiredViewAsType(source, R.id.civ_onlineGrops, "field 'civOnlineGrops'", CommonItemView.class);
    target.rvOnlineGrops = Utils.findRequiredViewAsType(source, R.id.rv_onlineGrops, "field 'rvOnlineGrops'", CRecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvShar = Utils.findRequiredViewAsType(source, R.id.tv_shar, "field 'tvShar'", TextView.class);
    target.civGropsRule = Utils.findRequiredViewAsType(source, R.id.civ_grops_rule, "field 'civGropsRule'", CommonItemView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The field named vpBanner is filled from the cb_banner id as a ConvenientBanner.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'vpBanner'", ConvenientBanner.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    click0 = Utils.findRequiredView(source, R.id.rl_leftArrow, "method 'onViewClicked'");
    // The debouncing listener drops further clicks until the main thread gets through its queue
    // again, so a quick double tap calls onViewClicked once.
    click0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click1 = Utils.findRequiredView(source, R.id.iv_rightNews, "method 'onViewClicked'");
    click1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same civ_onlineGrops view also fills the civOnlineGrops field above; tv_shar is treated
    // the same way.
    click2 = Utils.findRequiredView(source, R.id.civ_onlineGrops, "method 'onViewClicked'");
    click2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click3 = Utils.findRequiredView(source, R.id.tv_service_telephone, "method 'onViewClicked'");
    click3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click4 = Utils.findRequiredView(source, R.id.tv_shar, "method 'onViewClicked'");
    click4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click5 = Utils.findRequiredView(source, R.id.rl_starGroups, "method 'onViewClicked'");
    click5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click6 = Utils.findRequiredView(source, R.id.v_leftArrow, "method 'onViewClicked'");
    click6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsCategoryGoodsDetailActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvAlreadyNumber = null;
    target.civOnlineGrops = null;
    target.rvOnlineGrops = null;
    target.viewPager = null;
    target.tablayout = null;
    target.tvShar = null;
    target.civGropsRule = null;
    target.webView = null;
    target.vpBanner = null;
    target.view1 = null;
    target.view2 = null;
    // Listeners are removed before the references are dropped, so a click after unbind cannot
    // reach the detached activity.
    click0.setOnClickListener(null);
    click0 = null;
    click1.setOnClickListener(null);
    click1 = null;
    click2.setOnClickListener(null);
    click2 = null;
    click3.setOnClickListener(null);
    click3 = null;
    click4.setOnClickListener(null);
    click4 = null;
    click5.setOnClickListener(null);
    click5 = null;
    click6.setOnClickListener(null);
    click6 = null;
  }
}
