/*
 * Fills the six annotated view fields of ItemAlreadyPublish by id from a source view, and clears
 * them again on unbind. ButterKnife.bind(this, view) in ItemAlreadyPublish passes the inflated
 * layout as that source.
 */
package com.obrifen.app.view.itemAlreadyPublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class ItemAlreadyPublish_ViewBinding implements Unbinder {
  private ItemAlreadyPublish target;

  @UiThread
  public ItemAlreadyPublish_ViewBinding(ItemAlreadyPublish target) {
    // With no separate source view, the target itself is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public ItemAlreadyPublish_ViewBinding(ItemAlreadyPublish target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type, and the quoted
    // field name goes into the error message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'mCoin'", TextView.class);
    target.mRound = Utils.findRequiredViewAsType(source, R.id.round, "field 'mRound'", TextView.class);
    target.mJoinCount = Utils.findRequiredViewAsType(source, R.id.join_count, "field 'mJoinCount'", TextView.class);
    target.mLuckyNumber = Utils.findRequiredViewAsType(source, R.id.lucky_number, "field 'mLuckyNumber'", TextView.class);
    target.mLuckyUserDec = Utils.findRequiredViewAsType(source, R.id.lucky_user_dec, "field 'mLuckyUserDec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAlreadyPublish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.mImage = null;
    target.mCoin = null;
    target.mRound = null;
    target.mJoinCount = null;
    target.mLuckyNumber = null;
    target.mLuckyUserDec = null;
  }
}
