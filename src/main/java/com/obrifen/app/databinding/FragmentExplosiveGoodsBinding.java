/*
 * Wraps the fragment_explosive_goods layout: a root LinearLayout plus a SwipeRefreshLayout and a
 * SwipeMenuRecyclerView, exposed as public fields for the owning code to drive directly. There are
 * no variables or observed fields. After inflate or bind, the constructor maps the views and marks
 * the binding dirty, and the rebind only clears that flag.
 */
package com.obrifen.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;

public class FragmentExplosiveGoodsBinding extends ViewDataBinding {

    /**
     * Maps each looked-up view id to its slot in the array that mapBindings returns; slot 0 is
     * kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyclerView;

    /**
     * Dirty bitmask guarded by the lock on this. It is 1 after invalidateAll and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;

    public FragmentExplosiveGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array needs 3 slots: the root at 0 and the two id-mapped views at 1 and 2, matching
        // the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.recyclerView = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[2];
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
        // No variables are declared, so every id is refused.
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

    public static FragmentExplosiveGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return android.databinding.DataBindingUtil.<FragmentExplosiveGoodsBinding>inflate(inflater, R.layout.fragment_explosive_goods, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExplosiveGoodsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExplosiveGoodsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this exact layout is accepted; a missing or different tag throws.
        if (!"layout/fragment_explosive_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExplosiveGoodsBinding(bindingComponent, view);
    }
}
