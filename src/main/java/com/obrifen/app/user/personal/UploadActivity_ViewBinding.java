/*
 * Connects UploadActivity's views to its fields by resource id and routes taps on the cover,
 * video, product and classify views to onViewClicked through debouncing listeners. The constructor
 * does every lookup at once and throws if a required view is missing or has the wrong type. unbind
 * reverses all of it and may run only once.
 */
package com.obrifen.app.user.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import com.obrifen.app.R;

/**
 * Holds the target and the four clickable views so unbind can clear fields and detach listeners.
 */
public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  /**
   * Clickable views kept only for unbind, in the order cover, video, product, classify.
   */
  private View view2131755482;

  private View view2131755765;

  private View view2131755926;

  private View view2131755927;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as it does in
   * onCreate before ButterKnife.bind.
   */
  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", TextInputEditText.class);
    target.mTitleCounter = Utils.findRequiredViewAsType(source, R.id.title_counter, "field 'mTitleCounter'", TextView.class);
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", TextInputEditText.class);
    target.mRemarkCounter = Utils.findRequiredViewAsType(source, R.id.remark_counter, "field 'mRemarkCounter'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", TextInputEditText.class);
    target.mContentCounter = Utils.findRequiredViewAsType(source, R.id.content_counter, "field 'mContentCounter'", TextView.class);
    // Clickable views use findRequiredView then castView so the raw View can be kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", SquareImageView.class);
    view2131755482 = view;
    // DebouncingOnClickListener ignores further taps until its reset is posted on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'mVideo' and method 'onViewClicked'");
    target.mVideo = Utils.castView(view, R.id.video, "field 'mVideo'", SquareImageView.class);
    view2131755765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_product, "field 'mAddProduct' and method 'onViewClicked'");
    target.mAddProduct = Utils.castView(view, R.id.add_product, "field 'mAddProduct'", OptionViewImpl.class);
    view2131755926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_classify, "field 'mAddClassify' and method 'onViewClicked'");
    target.mAddClassify = Utils.castView(view, R.id.add_classify, "field 'mAddClassify'", OptionViewImpl.class);
    view2131755927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'mRlRemark'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  /**
   * Throws if called a second time; otherwise clears the target first, then every view field, then
   * detaches each listener so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTitle = null;
    target.mTitleCounter = null;
    target.mEditRemark = null;
    target.mRemarkCounter = null;
    target.mEditContent = null;
    target.mContentCounter = null;
    target.mImg = null;
    target.mVideo = null;
    target.mAddProduct = null;
    target.mAddClassify = null;
    target.mRlTitle = null;
    target.mRlRemark = null;
    target.mLlContent = null;

    view2131755482.setOnClickListener(null);
    view2131755482 = null;
    view2131755765.setOnClickListener(null);
    view2131755765 = null;
    view2131755926.setOnClickListener(null);
    view2131755926 = null;
    view2131755927.setOnClickListener(null);
    view2131755927 = null;
  }
}
