/*
 * Gives typed access to the image, title, subtitle and two text views of the
 * view_explosive_goods_item layout, whose root is a LinearLayout. An id table built once per class
 * tells the constructor which slot of the scanned view array holds which view. The static
 * factories either inflate through DataBindingUtil or inflate directly and then pass through the
 * tag-checked bind. The dirty flag only tracks whether a rebind is queued, since no variables are
 * declared.
 */
package com.obrifen.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;

public class ViewExplosiveGoodsItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared by all instances; slot numbers 1 to 5 must match the indexes the constructor reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvGoodImage, 1);
        sViewsWithIds.put(R.id.tvGoodTitle, 2);
        sViewsWithIds.put(R.id.tvGoodYouHuiJia, 3);
        sViewsWithIds.put(R.id.tvGoodsPrice, 4);
        sViewsWithIds.put(R.id.tvGoodSubTitle, 5);
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView tvGoodImage;
    public final android.widget.TextView tvGoodSubTitle;
    public final android.widget.TextView tvGoodTitle;
    public final android.widget.TextView tvGoodYouHuiJia;
    public final android.widget.TextView tvGoodsPrice;

    /**
     * The initial -1 marks everything dirty; from then on only 1 (after invalidateAll) or 0 (after
     * executeBindings) is stored.
     */
    private long mDirtyFlags = -1;
    /**
     * The root stays private here, so callers reach the item only through the five child fields.
     */
    private final android.widget.LinearLayout mboundView0;

    public ViewExplosiveGoodsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Six slots: slot 0 is the root, matched by its layout tag, and slots 1 to 5 come from
        // sViewsWithIds. For example, R.id.tvGoodsPrice maps to 4, which feeds tvGoodsPrice.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The marker tag is no longer needed once the scan has placed the root in slot 0.
        this.mboundView0.setTag(null);
        this.tvGoodImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.tvGoodSubTitle = (android.widget.TextView) bindings[5];
        this.tvGoodTitle = (android.widget.TextView) bindings[2];
        this.tvGoodYouHuiJia = (android.widget.TextView) bindings[3];
        this.tvGoodsPrice = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Runs last, so the fields are already assigned when the rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so the check
            // sees a finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There is nothing to bind, so every id gets false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 ends the pending state; nothing else is done with the value read.
            mDirtyFlags = 0;
        }
    }

    public static ViewExplosiveGoodsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewExplosiveGoodsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewExplosiveGoodsItemBinding>inflate(inflater, R.layout.view_explosive_goods_item, root, attachToRoot, bindingComponent);
    }
    public static ViewExplosiveGoodsItemBinding inflate(LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent set on DataBindingUtil, as the other
        // single-argument factories do.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewExplosiveGoodsItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_explosive_goods_item, null, false), bindingComponent);
    }
    public static ViewExplosiveGoodsItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewExplosiveGoodsItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails fast when the view's tag is not this layout's root marker, and the message shows
        // the tag that was found.
        if (!"layout/view_explosive_goods_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewExplosiveGoodsItemBinding(bindingComponent, view);
    }
}
