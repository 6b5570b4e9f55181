/*
 * Butter Knife style binder that copies the fragment's layout views into UserFragment's fields and
 * later clears them. The constructor looks up each required view in the given root and assigns it
 * to the matching field. unbind() drops the held fragment and nulls every one of those fields. The
 * constructor must run first, and unbind() may run only once per binder.
 */
package com.obrifen.app.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;
import com.obrifen.app.view.NumberTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks this binder as already cleared.
   */
  private UserFragment target;

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which throws IllegalStateException if
   * the id is absent from source or the view has a different type. The quoted description string
   * names the field in that message.
   */
  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.llAttention = Utils.findRequiredViewAsType(source, R.id.llAttention, "field 'llAttention'", LinearLayout.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tvMyOrder, "field 'tvMyOrder'", TextView.class);
    // The layout id and the field name differ in spelling (tv_userName versus tvUserName), and the
    // binding goes by the id.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvLookAndEdit = Utils.findRequiredViewAsType(source, R.id.tvLookAndEdit, "field 'tvLookAndEdit'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.civUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_userAvatar, "field 'civUserAvatar'", CircleImageView.class);
    // These counters are bound as NumberTextView, so the layout must declare that exact widget
    // type for these ids.
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", NumberTextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", NumberTextView.class);
    target.tvAttentionW = Utils.findRequiredViewAsType(source, R.id.tvAttentionW, "field 'tvAttentionW'", NumberTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", NumberTextView.class);
    target.tvFansW = Utils.findRequiredViewAsType(source, R.id.tvFansW, "field 'tvFansW'", NumberTextView.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_waitPay, "field 'tvWaitPay'", TextView.class);
    target.tvWaitGet = Utils.findRequiredViewAsType(source, R.id.tvWaitGet, "field 'tvWaitGet'", TextView.class);
    target.tvShareOrder = Utils.findRequiredViewAsType(source, R.id.tvShareOrder, "field 'tvShareOrder'", TextView.class);
    target.tvWalletValue = Utils.findRequiredViewAsType(source, R.id.tvWalletValue, "field 'tvWalletValue'", TextView.class);
    // Although these fields use the ll prefix, they are bound as FrameLayout, so the fragment's
    // field types and the layout must both match that.
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.llWallet, "field 'llWallet'", FrameLayout.class);
    target.tvVideoManagerValue = Utils.findRequiredViewAsType(source, R.id.tvVideoManagerValue, "field 'tvVideoManagerValue'", TextView.class);
    target.llVideoManager = Utils.findRequiredViewAsType(source, R.id.llVideoManager, "field 'llVideoManager'", FrameLayout.class);
    target.tvVIPCenterValue = Utils.findRequiredViewAsType(source, R.id.tvVIPCenterValue, "field 'tvVIPCenterValue'", TextView.class);
    target.llVIPCenter = Utils.findRequiredViewAsType(source, R.id.llVIPCenter, "field 'llVIPCenter'", FrameLayout.class);
    target.tvInviteFriendsValue = Utils.findRequiredViewAsType(source, R.id.tvInviteFriendsValue, "field 'tvInviteFriendsValue'", TextView.class);
    target.llInviteFriends = Utils.findRequiredViewAsType(source, R.id.llInviteFriends, "field 'llInviteFriends'", FrameLayout.class);
    target.tvMyBillValue = Utils.findRequiredViewAsType(source, R.id.tvMyBillValue, "field 'tvMyBillValue'", TextView.class);
    target.llMyBill = Utils.findRequiredViewAsType(source, R.id.llMyBill, "field 'llMyBill'", FrameLayout.class);
    target.tvllMyEarningsValue = Utils.findRequiredViewAsType(source, R.id.tvllMyEarningsValue, "field 'tvllMyEarningsValue'", TextView.class);
    target.llMyEarnings = Utils.findRequiredViewAsType(source, R.id.llMyEarnings, "field 'llMyEarnings'", FrameLayout.class);
    target.tvSettingValue = Utils.findRequiredViewAsType(source, R.id.tvSettingValue, "field 'tvSettingValue'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", FrameLayout.class);
    // llLike is bound last but is a LinearLayout like llAttention and llFans.
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so any subclass that overrides unbind must still call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binder no longer holds the
    // fragment even while the fields below are reset.
    this.target = null;

    target.llAttention = null;
    target.llFans = null;
    target.tvMyOrder = null;
    target.tvUserName = null;
    target.tvLookAndEdit = null;
    target.tvAge = null;
    target.civUserAvatar = null;
    target.tvLike = null;
    target.tvAttention = null;
    target.tvAttentionW = null;
    target.tvFans = null;
    target.tvFansW = null;
    target.tvWaitPay = null;
    target.tvWaitGet = null;
    target.tvShareOrder = null;
    target.tvWalletValue = null;
    target.llWallet = null;
    target.tvVideoManagerValue = null;
    target.llVideoManager = null;
    target.tvVIPCenterValue = null;
    target.llVIPCenter = null;
    target.tvInviteFriendsValue = null;
    target.llInviteFriends = null;
    target.tvMyBillValue = null;
    target.llMyBill = null;
    target.tvllMyEarningsValue = null;
    target.llMyEarnings = null;
    target.tvSettingValue = null;
    target.llSetting = null;
    target.llLike = null;
  }
}
