/*
 * Connects the ItemTopRankView fields to the views in its inflated layout and later releases them.
 * The two-argument constructor finds each id under source, checks that the view exists and, for
 * typed fields, its class, then assigns it. unbind clears every field and may run only once.
 */
package com.obrifen.app.view.itemTopRank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemTopRankView_ViewBinding implements Unbinder {
  private ItemTopRankView target;

  @UiThread
  public ItemTopRankView_ViewBinding(ItemTopRankView target) {
    // With no separate source, the target itself is searched, and it holds the inflated layout as
    // its child.
    this(target, target);
  }

  @UiThread
  public ItemTopRankView_ViewBinding(ItemTopRankView target, View source) {
    this.target = target;

    target.mRankImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'mRankImg'", ImageView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankTv'", TextView.class);
    // The avatar must be a CircleImageView, so a plain ImageView at that id fails the type check.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mIpAddress = Utils.findRequiredViewAsType(source, R.id.ip_address, "field 'mIpAddress'", TextView.class);
    target.mLayoutRank = Utils.findRequiredViewAsType(source, R.id.layout_rank, "field 'mLayoutRank'", RelativeLayout.class);
    // No type check here because the field is declared as plain View, so any view at this id is
    // accepted, but a missing id still throws.
    target.mLayoutJoinDivide = Utils.findRequiredView(source, R.id.layout_join_divide, "field 'mLayoutJoinDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTopRankView target = this.target;
    // A second unbind fails because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the row's references to its child views.
    target.mRankImg = null;
    target.mRankTv = null;
    target.mAvatar = null;
    target.mName = null;
    target.mCount = null;
    target.mTime = null;
    target.mIpAddress = null;
    target.mLayoutRank = null;
    target.mLayoutJoinDivide = null;
  }
}
