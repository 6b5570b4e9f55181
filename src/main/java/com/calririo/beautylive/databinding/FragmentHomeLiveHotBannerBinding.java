/*
 * Binds the fragment_home_live_hot_banner layout and exposes its ConvenientBanner as a public
 * field; with no variables, a bind pass only clears mDirtyFlags. The constructor resolves both
 * views, drops the root's tag, then invalidates and requests a rebind.
 */
package com.calririo.beautylive.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.obrifen.app.R;

public class FragmentHomeLiveHotBannerBinding extends ViewDataBinding {

    /**
     * Maps the view id of convenientBanner to slot 1 of the array that mapBindings fills; slot 0
     * is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.convenientBanner, 1);
    }
    // views
    public final com.bigkoo.convenientbanner.ConvenientBanner convenientBanner;

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeLiveHotBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root LinearLayout and the banner found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.convenientBanner = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[1];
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

    /**
     * Accepts no variable: every id returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentHomeLiveHotBannerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view still tagged with this layout's tag is accepted; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/fragment_home_live_hot_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeLiveHotBannerBinding(bindingComponent, view);
    }
}
