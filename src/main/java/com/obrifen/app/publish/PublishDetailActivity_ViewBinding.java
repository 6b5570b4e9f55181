/*
 * Wires PublishDetailActivity's tab list, TabLayout, ViewPager, description view, avatar, name and
 * count to views in its window, and routes submit taps to onViewClicked. Either constructor finds
 * every view by id and assigns it to the activity. unbind nulls those fields, then detaches the
 * submit listener.
 */
package com.obrifen.app.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrifen.app.R;
import com.obrifen.app.view.PublishDetailDecView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishDetailActivity_ViewBinding implements Unbinder {
  private PublishDetailActivity target;

  /**
   * Holds the submit view, which has no activity field, so unbind can still reach it.
   */
  private View viewSubmit;

  @UiThread
  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    // Searches the whole window through its decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerViewTab, "field 'mRecyclerViewTab'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPublishDetailDecView = Utils.findRequiredViewAsType(source, R.id.publishDetailDecView, "field 'mPublishDetailDecView'", PublishDetailDecView.class);
    // A missing submit id throws IllegalStateException naming mSubmit and onViewClicked.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    viewSubmit = view;
    // The debouncing listener ignores a repeat tap until the first has been handled, so a double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTab = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPublishDetailDecView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mCount = null;

    // Removing the listener drops its reference to the activity held through the final target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
