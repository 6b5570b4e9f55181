/*
 * Fills and clears the view fields of a GoodsMenuHeaderViewHolder. The constructor looks up each
 * field's view by id in the source view and assigns it to the holder. unbind later sets every one
 * of those fields back to null and drops the holder reference. The calls must come in that order,
 * and unbind may run only once.
 */
package com.obrifen.app.buy.old.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrifen.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsMenuHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private GoodsMenuHeaderViewHolder target;

    @UiThread
    public GoodsMenuHeaderViewHolder_ViewBinding(GoodsMenuHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to be present and of the named type; when it is not, the
        // quoted field name identifies the field in the error that is raised.
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
        target.searchBtnSearch = Utils.findRequiredViewAsType(source, R.id.search_btn_search, "field 'searchBtnSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.flSearch = Utils.findRequiredViewAsType(source, R.id.flSearch, "field 'flSearch'", FrameLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.goodsMenuViewPager = Utils.findRequiredViewAsType(source, R.id.goodsMenuViewPager, "field 'goodsMenuViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.llCardView = Utils.findRequiredViewAsType(source, R.id.llCardView, "field 'llCardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMenuHeaderViewHolder target = this.target;
        // A second unbind finds target null and throws, rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbBanner = null;
        target.searchBtnSearch = null;
        target.etSearch = null;
        target.flSearch = null;
        target.llSearch = null;
        target.goodsMenuViewPager = null;
        target.magicIndicator = null;
        target.llCardView = null;
    }
}
