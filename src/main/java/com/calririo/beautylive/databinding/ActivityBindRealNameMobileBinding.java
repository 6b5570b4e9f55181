/*
 * Wraps the views of the activity_bind_real_name_mobile layout so callers get typed fields instead
 * of looking each view up by id. The static inflate and bind methods build an instance, and its
 * constructor maps the eight views that carry ids into fields in a single pass over the tree. No
 * variables or expressions are bound, so the dirty-flag cycle of invalidateAll, hasPendingBindings
 * and executeBindings only sets and clears one flag and never changes a view.
 */
package com.calririo.beautylive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;

public class ActivityBindRealNameMobileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the ids take slots 1 to 8 and the array size passed below is 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlayout_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_currentPhone, 3);
        sViewsWithIds.put(R.id.llayout_phone, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_captcha, 6);
        sViewsWithIds.put(R.id.tv_getCaptcha, 7);
        sViewsWithIds.put(R.id.tv_submit, 8);
    }
    // views
    public final android.widget.EditText etCaptcha;
    public final android.widget.EditText etPhone;
    public final android.widget.LinearLayout llayoutPhone;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlayoutBack;
    public final android.widget.TextView tvCurrentPhone;
    public final android.widget.TextView tvGetCaptcha;
    public final android.widget.TextView tvSubmit;
    public final android.widget.TextView tvTitle;

    public ActivityBindRealNameMobileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and puts each view whose id is in sViewsWithIds at its mapped
        // index, with the root at index 0. The casts below depend on those indices matching the
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etCaptcha = (android.widget.EditText) bindings[6];
        this.etPhone = (android.widget.EditText) bindings[5];
        this.llayoutPhone = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag from the root once it has been mapped; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.rlayoutBack = (android.widget.RelativeLayout) bindings[1];
        this.tvCurrentPhone = (android.widget.TextView) bindings[3];
        this.tvGetCaptcha = (android.widget.TextView) bindings[7];
        this.tvSubmit = (android.widget.TextView) bindings[8];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; because nothing is bound, that pass only
        // clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit. Any nonzero value makes hasPendingBindings report true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables, so every id falls through and false tells the caller the
     * variable was not accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so every change is reported as not affecting the
        // views.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so a change that arrives during the pass
            // marks the binding dirty again. The copy goes unused because no view depends on a
            // variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* Flag for ViewDataBinding.mDirtyFlags */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static ActivityBindRealNameMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindRealNameMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, and attaches the view to
        // root only when attachToRoot is true.
        return (ActivityBindRealNameMobileBinding)DataBindingUtil.<ActivityBindRealNameMobileBinding>inflate(inflater, com.calririo.beautylive.R.layout.activity_bind_real_name_mobile, root, attachToRoot, bindingComponent);
    }
    public static ActivityBindRealNameMobileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindRealNameMobileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view stays detached and its layout params are not
        // resolved against any container; bind then checks the tag.
        return bind(inflater.inflate(com.calririo.beautylive.R.layout.activity_bind_real_name_mobile, null, false), bindingComponent);
    }
    public static ActivityBindRealNameMobileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindRealNameMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with no tag, throws here before the constructor casts any views.
        if (!"layout/activity_bind_real_name_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindRealNameMobileBinding(bindingComponent, view);
    }
}
