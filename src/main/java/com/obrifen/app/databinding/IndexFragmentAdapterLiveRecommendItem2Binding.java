/*
 * Holds direct references to the views of the index_fragment_adapter_live_recommend_item2 layout
 * so callers can reach them without looking up ids. The constructor fills eight public view fields
 * from one scan of the view tree, keyed by the id table built in the static block. The static
 * inflate and bind factories all end in that constructor. Dirty-flag handling follows the binding
 * framework's rebind cycle, but with no variables declared there is nothing to push into the
 * views.
 */
package com.obrifen.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;

public class IndexFragmentAdapterLiveRecommendItem2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns. Slot 0 is kept for
     * the root, so the ids take slots 1 to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlayout_leftLive, 1);
        sViewsWithIds.put(R.id.iv_leftLiveCover, 2);
        sViewsWithIds.put(R.id.tvAddress, 3);
        sViewsWithIds.put(R.id.tv_leftLiveViewer, 4);
        sViewsWithIds.put(R.id.sdv_shade, 5);
        sViewsWithIds.put(R.id.tv_live_state, 6);
        sViewsWithIds.put(R.id.ivAvatar, 7);
        sViewsWithIds.put(R.id.tv_leftLiveNickName, 8);
    }
    // views
    public final android.widget.TextView tvAddress;
    public final com.calririo.beautylive.presentation.ui.chatting.CircleImageView ivAvatar;
    public final android.widget.TextView tvLiveState;
    public final com.facebook.drawee.view.SimpleDraweeView ivLeftLiveCover;
    public final com.facebook.drawee.view.SimpleDraweeView sdvShade;
    public final android.widget.TextView tvLeftLiveNickName;
    public final android.widget.TextView tvLeftLiveViewer;
    public final android.widget.FrameLayout rlayoutLeftLive;

    /**
     * Starts at -1, which sets every bit, so hasPendingBindings reports true before the first
     * pass. invalidateAll sets it to 1 and executeBindings sets it to 0, all under the instance
     * lock.
     */
    private long mDirtyFlags = -1;
    private final android.widget.FrameLayout mboundView0;

    public IndexFragmentAdapterLiveRecommendItem2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The 9 is the root plus the eight mapped ids. For example, R.id.tvAddress maps to 3, so
        // bindings[3] is cast to TextView below; a view of another type in that slot throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.tvAddress = (android.widget.TextView) bindings[3];
        this.ivAvatar = (com.calririo.beautylive.presentation.ui.chatting.CircleImageView) bindings[7];
        this.tvLiveState = (android.widget.TextView) bindings[6];
        this.ivLeftLiveCover = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which holds the layout marker string that bind() checks.
        this.mboundView0.setTag(null);
        this.rlayoutLeftLive = (android.widget.FrameLayout) bindings[1];
        this.sdvShade = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.tvLeftLiveNickName = (android.widget.TextView) bindings[8];
        this.tvLeftLiveViewer = (android.widget.TextView) bindings[4];
        // Stores this binding on the root before invalidateAll schedules the first rebind through
        // requestRebind.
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
            // Any non-zero value, either the initial -1 or the 1 from invalidateAll, counts as
            // pending until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No binding variables exist, so every variableId is rejected with false.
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
            // Taking the flags and zeroing them under the lock makes hasPendingBindings return
            // false afterwards; there are no expressions to evaluate with them.
            mDirtyFlags = 0;
        }
    }

    public static IndexFragmentAdapterLiveRecommendItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IndexFragmentAdapterLiveRecommendItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<IndexFragmentAdapterLiveRecommendItem2Binding>inflate(inflater, R.layout.index_fragment_adapter_live_recommend_item2, root, attachToRoot, bindingComponent);
    }
    public static IndexFragmentAdapterLiveRecommendItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IndexFragmentAdapterLiveRecommendItem2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind(), so the root's
        // layout tag is checked here as well.
        return bind(inflater.inflate(R.layout.index_fragment_adapter_live_recommend_item2, null, false), bindingComponent);
    }
    public static IndexFragmentAdapterLiveRecommendItem2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IndexFragmentAdapterLiveRecommendItem2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout has a different tag, or none, and is rejected
        // before the constructor casts its children.
        if (!"layout/index_fragment_adapter_live_recommend_item2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexFragmentAdapterLiveRecommendItem2Binding(bindingComponent, view);
    }
}
