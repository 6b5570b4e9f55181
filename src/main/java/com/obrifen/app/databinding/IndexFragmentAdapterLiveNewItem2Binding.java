/*
 * Wraps the index_fragment_adapter_live_new_item2 layout: a root FrameLayout plus six id-mapped
 * views, namely an inner FrameLayout, a SimpleDraweeView, three TextViews and a CircleImageView.
 * These are exposed as public fields for the calling code to fill in directly. The binding
 * declares no variables and observes nothing. After inflate or bind, the constructor maps the
 * views and marks the binding dirty, and the rebind only clears that flag.
 */
package com.obrifen.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;

public class IndexFragmentAdapterLiveNewItem2Binding extends ViewDataBinding {

    /**
     * The six ids take slots 1 to 6 in the order listed; any change here must be matched by the
     * array size and the casts in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlayout_leftLive, 1);
        sViewsWithIds.put(R.id.iv_leftLiveCover, 2);
        sViewsWithIds.put(R.id.tvAddress, 3);
        sViewsWithIds.put(R.id.tv_leftLiveViewer, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tv_leftLiveNickName, 6);
    }
    // views
    public final android.widget.FrameLayout rlayoutLeftLive;
    public final com.facebook.drawee.view.SimpleDraweeView ivLeftLiveCover;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvLeftLiveViewer;
    public final com.calririo.beautylive.presentation.ui.chatting.CircleImageView ivAvatar;
    public final android.widget.TextView tvLeftLiveNickName;

    /**
     * Dirty bitmask read and written under the lock on this. It is 1 after invalidateAll and 0
     * after executeBindings.
     */
    private long mDirtyFlags = -1;
    private final android.widget.FrameLayout mboundView0;

    public IndexFragmentAdapterLiveNewItem2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots hold the root at index 0 and the six id-mapped views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlayoutLeftLive = (android.widget.FrameLayout) bindings[1];
        this.ivLeftLiveCover = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.tvAddress = (android.widget.TextView) bindings[3];
        this.tvLeftLiveViewer = (android.widget.TextView) bindings[4];
        this.ivAvatar = (com.calririo.beautylive.presentation.ui.chatting.CircleImageView) bindings[5];
        this.tvLeftLiveNickName = (android.widget.TextView) bindings[6];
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
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static IndexFragmentAdapterLiveNewItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return android.databinding.DataBindingUtil.<IndexFragmentAdapterLiveNewItem2Binding>inflate(inflater, R.layout.index_fragment_adapter_live_new_item2, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IndexFragmentAdapterLiveNewItem2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IndexFragmentAdapterLiveNewItem2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this exact layout is accepted; a missing or different tag throws.
        if (!"layout/index_fragment_adapter_live_new_item2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexFragmentAdapterLiveNewItem2Binding(bindingComponent, view);
    }
}
