/*
 * Wires a HomeVideoFragment to its layout: the constructor looks up the search icon, the tab
 * indicator and the pager in the given root view and stores them in the fragment's fields, and
 * unbind clears them again. Each binding can be unbound once; a second unbind throws.
 */
package com.obrifen.app.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    // A required view that is missing from source, or is of another class, makes the lookup fail
    // here rather than at its first use.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
