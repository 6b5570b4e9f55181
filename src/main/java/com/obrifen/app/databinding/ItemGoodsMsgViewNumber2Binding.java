/*
 * Wraps the item_goods_msg_view_number2 layout, which has a subtract control, a number text and an
 * add control, and exposes each as a final field. The views are resolved once in the constructor
 * from an id-to-slot table. Every inflate and bind entry point ends in that constructor. There are
 * no bound variables, so a rebind only clears the dirty state.
 */
package com.obrifen.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;

public class ItemGoodsMsgViewNumber2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots run in layout order: minus frame 1, minus text 2, count 3, plus frame 4, plus
        // text 5. The constructor casts by these numbers, so they must stay in step with it.
        sViewsWithIds.put(R.id.FlSubtract, 1);
        sViewsWithIds.put(R.id.subtract, 2);
        sViewsWithIds.put(R.id.tvNum, 3);
        sViewsWithIds.put(R.id.FlAdd, 4);
        sViewsWithIds.put(R.id.add, 5);
    }
    // views
    public final android.widget.FrameLayout FlAdd;
    public final android.widget.FrameLayout FlSubtract;
    public final android.widget.TextView add;
    public final android.widget.TextView subtract;
    public final android.widget.TextView tvNum;
    /**
     * Unlike the other fields, this is the root itself, taken from slot 0 and left public.
     */
    public final android.widget.LinearLayout llLinearLayout;

    /**
     * -1 means every bit is dirty, so a new instance reports pending bindings until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemGoodsMsgViewNumber2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The array has 6 slots: the root in slot 0 and the five mapped ids in slots 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.FlAdd = (android.widget.FrameLayout) bindings[4];
        this.FlSubtract = (android.widget.FrameLayout) bindings[1];
        this.add = (android.widget.TextView) bindings[5];
        this.llLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after the scan.
        this.llLinearLayout.setTag(null);
        this.subtract = (android.widget.TextView) bindings[2];
        this.tvNum = (android.widget.TextView) bindings[3];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because the layout declares no variables to receive.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so nothing ever reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only consumes the pending flag; no view is written.
            mDirtyFlags = 0;
        }
    }

    public static ItemGoodsMsgViewNumber2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates under the given parent and returns the typed binding; attachToRoot
     * decides whether the row is added to that parent.
     */
    public static ItemGoodsMsgViewNumber2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGoodsMsgViewNumber2Binding>inflate(inflater, R.layout.item_goods_msg_view_number2, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsMsgViewNumber2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsMsgViewNumber2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, layout params from the parent are not applied to the root.
        return bind(inflater.inflate(R.layout.item_goods_msg_view_number2, null, false), bindingComponent);
    }
    public static ItemGoodsMsgViewNumber2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsMsgViewNumber2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException naming the tag found, so inflating the wrong layout fails here
        // and not on a later cast.
        if (!"layout/item_goods_msg_view_number2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsMsgViewNumber2Binding(bindingComponent, view);
    }
}
