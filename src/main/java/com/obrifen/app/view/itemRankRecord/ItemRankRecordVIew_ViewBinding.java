/*
 * Connects the ItemRankRecordVIew fields to the views in its inflated layout and later releases
 * them. The two-argument constructor looks up each id under the source view, checks that the view
 * exists and has the field's type, and stores it on the target. unbind reverses this, and only one
 * call is allowed.
 */
package com.obrifen.app.view.itemRankRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class ItemRankRecordVIew_ViewBinding implements Unbinder {
  private ItemRankRecordVIew target;

  @UiThread
  public ItemRankRecordVIew_ViewBinding(ItemRankRecordVIew target) {
    // With no separate source, the target itself is searched, and it holds the inflated layout as
    // its child.
    this(target, target);
  }

  @UiThread
  public ItemRankRecordVIew_ViewBinding(ItemRankRecordVIew target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into that error message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'mCoin'", TextView.class);
    target.mRound = Utils.findRequiredViewAsType(source, R.id.round, "field 'mRound'", TextView.class);
    target.mJoinCount = Utils.findRequiredViewAsType(source, R.id.join_count, "field 'mJoinCount'", TextView.class);
    target.mLuckyNumber = Utils.findRequiredViewAsType(source, R.id.lucky_number, "field 'mLuckyNumber'", TextView.class);
    target.mLuckyUserDec = Utils.findRequiredViewAsType(source, R.id.lucky_user_dec, "field 'mLuckyUserDec'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRankRecordVIew target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the item's references to its child views.
    target.mImage = null;
    target.mCoin = null;
    target.mRound = null;
    target.mJoinCount = null;
    target.mLuckyNumber = null;
    target.mLuckyUserDec = null;
    target.mShare = null;
    target.mState = null;
  }
}
