/*
 * Wraps the activity_groups_detail_dialog_head layout in a data-binding object that declares no
 * variables and observes nothing, keeping only its root LinearLayout. inflate and bind are the
 * ways in. The constructor maps the root and marks everything dirty, and the resulting rebind only
 * clears that mark, leaving the views unchanged.
 */
package com.obrifen.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;

public class ActivityGroupsDetailDialogHeadBinding extends ViewDataBinding {


    /**
     * Pending-rebind bitmask, only touched while holding the lock on this. It is 1 after
     * invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupsDetailDialogHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array of one slot with no includes or id table, so only the root is mapped.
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
        // There are no variables, so any id returns false.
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

    public static ActivityGroupsDetailDialogHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return android.databinding.DataBindingUtil.<ActivityGroupsDetailDialogHeadBinding>inflate(inflater, R.layout.activity_groups_detail_dialog_head, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupsDetailDialogHeadBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupsDetailDialogHeadBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's exact tag string; any other tag, including none, ends
        // in an exception.
        if (!"layout/activity_groups_detail_dialog_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupsDetailDialogHeadBinding(bindingComponent, view);
    }
}
