/*
 * Binds the explosive_goods_banner layout, whose root is a LinearLayout, and takes no variables,
 * so a bind pass only clears the pending flag. The constructor looks up the root, drops its tag,
 * invalidates and requests a rebind; executeBindings then resets mDirtyFlags to 0.
 */
package com.calririo.beautylive.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ExplosiveGoodsBannerBinding extends ViewDataBinding {


    /**
     * Bit set of pending changes: starting at -1, with all bits set, a bind stays pending until
     * executeBindings clears it; invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;

    public ExplosiveGoodsBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ExplosiveGoodsBannerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag; any other tag, null included, throws with
        // the tag that was found.
        if (!"layout/explosive_goods_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExplosiveGoodsBannerBinding(bindingComponent, view);
    }
}
