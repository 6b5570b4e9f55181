/*
 * Connects PublishDetailDecView's annotated fields to views found under a source view, and later
 * clears them. ButterKnife.bind locates this class by the target class name plus the _ViewBinding
 * suffix and runs the two-argument constructor. Every lookup requires the id to exist and the view
 * to have the stated class. unbind releases all the references and may run only once.
 */
package com.obrifen.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishDetailDecView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. Null afterwards marks the binding as cleared.
   */
  private PublishDetailDecView target;

  @UiThread
  public PublishDetailDecView_ViewBinding(PublishDetailDecView target) {
    // Uses the target itself as the search root, so ids anywhere in its hierarchy, including the
    // inflated child, can be found.
    this(target, target);
  }

  @UiThread
  public PublishDetailDecView_ViewBinding(PublishDetailDecView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the found view is not of
    // the given class. The quoted field name is used in that error message. A single missing view
    // aborts the whole binding.
    target.mImgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'mImgGoods'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvFreeCount = Utils.findRequiredViewAsType(source, R.id.tv_free_count, "field 'mTvFreeCount'", TextView.class);
    target.mLayoutSnatching = Utils.findRequiredViewAsType(source, R.id.layout_snatching, "field 'mLayoutSnatching'", RelativeLayout.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'mLayout1'", RelativeLayout.class);
    target.mLuckyTitle = Utils.findRequiredViewAsType(source, R.id.lucky_title, "field 'mLuckyTitle'", TextView.class);
    target.mLuckyJoinCount = Utils.findRequiredViewAsType(source, R.id.lucky_join_count, "field 'mLuckyJoinCount'", TextView.class);
    target.mLuckyRotateNO = Utils.findRequiredViewAsType(source, R.id.lucky_rotate_NO, "field 'mLuckyRotateNO'", TextView.class);
    target.mLuckyPublishTime = Utils.findRequiredViewAsType(source, R.id.lucky_publish_time, "field 'mLuckyPublishTime'", TextView.class);
    target.mLuckyJoinTime = Utils.findRequiredViewAsType(source, R.id.lucky_join_time, "field 'mLuckyJoinTime'", TextView.class);
    target.mLayoutSnatchFinish = Utils.findRequiredViewAsType(source, R.id.layout_snatch_finish, "field 'mLayoutSnatchFinish'", RelativeLayout.class);
    target.mImgHot = Utils.findRequiredViewAsType(source, R.id.img_hot, "field 'mImgHot'", ImageView.class);
    target.mLuckyNumber = Utils.findRequiredViewAsType(source, R.id.lucky_number, "field 'mLuckyNumber'", TextView.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'mRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before anything is cleared. A second unbind
    // therefore hits the null check and throws instead of running again.
    PublishDetailDecView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, dropping the view's references to its children. A later
    // setSnatchIsFinish on the same view would dereference these nulls and throw.
    target.mImgGoods = null;
    target.mTitle = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mTvFreeCount = null;
    target.mLayoutSnatching = null;
    target.mImg1 = null;
    target.mImgAvatar = null;
    target.mUserName = null;
    target.mLayout1 = null;
    target.mLuckyTitle = null;
    target.mLuckyJoinCount = null;
    target.mLuckyRotateNO = null;
    target.mLuckyPublishTime = null;
    target.mLuckyJoinTime = null;
    target.mLayoutSnatchFinish = null;
    target.mImgHot = null;
    target.mLuckyNumber = null;
    target.mRule = null;
  }
}
