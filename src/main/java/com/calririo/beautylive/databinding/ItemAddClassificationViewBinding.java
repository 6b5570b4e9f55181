/*
 * Binds one AddClassificationViewItem to a two-view row: the title of the item's data goes into
 * the text view, and a click on the root row calls the item's onto method. setItem stores the
 * item, raises flag bit 0x1 and requests a rebind. executeBindings later reads and clears the
 * flags; if bit 0x1 or the invalidate-all bit 0x2 is set, it recomputes both values from the
 * current item. A single cached OnClickListenerImpl is reused across rebinds and pointed at the
 * latest item.
 */
package com.calririo.beautylive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;
import com.obrifen.app.view.itemAddProudctView.AddClassificationViewItem;

public class ItemAddClassificationViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is reached by id; both views are found through tags the layout gives them, hence the
     * count of 2 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView text;
    // variables
    private AddClassificationViewItem mItem;
    // listeners
    private OnClickListenerImpl mItemOntoAndroidViewViewOnClickListener;

    public ItemAddClassificationViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view has its layout tag cleared once it has been mapped.
        this.mboundView0.setTag(null);
        this.text = (android.widget.TextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind. It replaces any pending 0x1 bit, which changes
                // nothing because executeBindings treats either bit the same way.
                mDirtyFlags = 0x2L;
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
     * Id 1 is the only variable and routes to setItem. A value of another type throws
     * ClassCastException at the cast, and any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 1 :
            setItem((AddClassificationViewItem) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setItem(AddClassificationViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flag is set under the same lock executeBindings uses to read and clear it, so a
            // change made during a pass is picked up by the next rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 1 changed, then schedules
        // the rebind that applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public AddClassificationViewItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataTitle = null;
        cn.evmerix.data.data.bean.user.Classification.ListBean itemData = null;
        com.obrifen.app.view.itemAddProudctView.AddClassificationViewItem item = mItem;
        android.view.View.OnClickListener itemOntoAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both flags. After setItem the flags are 0x1, and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Either way the values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item both locals stay null, so the root loses its click listener and
                // the text is set to null.
                if (item != null) {
                    // read item.data
                    itemData = item.data;
                    // read (item.onto(view))
                    itemOntoAndroidViewViewOnClickListener = (((mItemOntoAndroidViewViewOnClickListener == null) ? (mItemOntoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOntoAndroidViewViewOnClickListener).setValue(item));
                }


                // item.data may be null; the title then stays null while the click listener is
                // still set.
                if (itemData != null) {
                    // read item.data.title
                    itemDataTitle = itemData.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are updated in the same pass, so the text shown and the click target
            // always come from the same item.
            this.mboundView0.setOnClickListener(itemOntoAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemDataTitle);
        }
    }
    /* Flag for ViewDataBinding.mDirtyFlags */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AddClassificationViewItem value;
        public OnClickListenerImpl setValue(AddClassificationViewItem value) {
            this.value = value;
            // Returns null for a null item, so the root gets no listener rather than one holding
            // null; otherwise it returns this shared instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked root view to the item held at the last rebind.
            this.value.onto(view); 
        }
    }

    public static ItemAddClassificationViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAddClassificationViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAddClassificationViewBinding)DataBindingUtil.<ItemAddClassificationViewBinding>inflate(inflater, R.layout.item_add_classification_view, root, attachToRoot, bindingComponent);
    }
    public static ItemAddClassificationViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAddClassificationViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_add_classification_view, null, false), bindingComponent);
    }
    public static ItemAddClassificationViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAddClassificationViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, including an untagged one,
        // before any cast runs.
        if (!"layout/item_add_classification_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddClassificationViewBinding(bindingComponent, view);
    }
}
