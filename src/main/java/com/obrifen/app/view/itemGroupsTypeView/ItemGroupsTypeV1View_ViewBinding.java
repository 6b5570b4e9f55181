/*
 * Connects each bound field of ItemGroupsTypeV1View to its child view. The constructor looks up
 * every id under the source view, checks its class and stores it in the target's field, and unbind
 * later sets those same fields back to null. The binding keeps its own reference to the target,
 * which unbind clears first, so a second unbind call throws. Both the constructor and unbind are
 * marked for the UI thread.
 */
package com.obrifen.app.view.itemGroupsTypeView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.chatting.CircleImageView;

/**
 * Holds one target for its whole life; after unbind it cannot be pointed at another view.
 */
public class ItemGroupsTypeV1View_ViewBinding implements Unbinder {
  private ItemGroupsTypeV1View target;

  @UiThread
  public ItemGroupsTypeV1View_ViewBinding(ItemGroupsTypeV1View target) {
    // Uses the view itself as the search root, which suits a view whose children were inflated
    // directly into it.
    this(target, target);
  }

  @UiThread
  public ItemGroupsTypeV1View_ViewBinding(ItemGroupsTypeV1View target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view is of another
    // class, and the quoted field description appears in that message.
    target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_LiveCover, "field 'ivLiveCover'", SimpleDraweeView.class);
    target.civFaddishTopOne = Utils.findRequiredViewAsType(source, R.id.civ_faddishTopOne, "field 'civFaddishTopOne'", CircleImageView.class);
    target.civFaddishTopTwo = Utils.findRequiredViewAsType(source, R.id.civ_faddishTopTwo, "field 'civFaddishTopTwo'", CircleImageView.class);
    target.civFaddishTopThree = Utils.findRequiredViewAsType(source, R.id.civ_faddishTopThree, "field 'civFaddishTopThree'", CircleImageView.class);
    target.civFaddishTopFour = Utils.findRequiredViewAsType(source, R.id.civ_faddishTopFour, "field 'civFaddishTopFour'", CircleImageView.class);
    target.llayoutFaddishTop = Utils.findRequiredViewAsType(source, R.id.llayout_faddishTop, "field 'llayoutFaddishTop'", LinearLayout.class);
    target.rlayoutLive = Utils.findRequiredViewAsType(source, R.id.rlayout_Live, "field 'rlayoutLive'", RelativeLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goodsNumber, "field 'tvGoodsNumber'", TextView.class);
    target.llItemGoods = Utils.findRequiredViewAsType(source, R.id.ll_item_goods, "field 'llItemGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGroupsTypeV1View target = this.target;
    // The target reference is read and cleared before the fields are nulled, so this check is what
    // makes a repeated unbind fail instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's bound fields are null, so any of its setters called later throws
    // NullPointerException.
    target.ivLiveCover = null;
    target.civFaddishTopOne = null;
    target.civFaddishTopTwo = null;
    target.civFaddishTopThree = null;
    target.civFaddishTopFour = null;
    target.llayoutFaddishTop = null;
    target.rlayoutLive = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNumber = null;
    target.llItemGoods = null;
  }
}
