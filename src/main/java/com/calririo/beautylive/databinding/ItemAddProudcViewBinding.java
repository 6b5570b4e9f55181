/*
 * Binds one AddProdctViewItem to a row with a root layout and one text view: the text shows the
 * title of the item's product, and a root click calls the item's onto method. setItem stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings clears the flags under a lock and, if
 * bit 0x1 or the invalidate-all bit 0x2 was set, rereads the item and updates both views. One
 * OnClickListenerImpl is created lazily and repointed at each new item rather than replaced.
 */
package com.calririo.beautylive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.R;
import com.obrifen.app.view.itemAddProudctView.AddProdctViewItem;

public class ItemAddProudcViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are mapped from the tags the layout gives them, not from ids, which is why
     * mapBindings gets a count of 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView text;
    // variables
    private AddProdctViewItem mItem;
    // listeners
    private OnClickListenerImpl mItemOntoAndroidViewViewOnClickListener;

    public ItemAddProudcViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text = (android.widget.TextView) bindings[1];
        // Each bound view has its layout tag cleared once it has been mapped.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors, so a pending 0x1 bit is dropped. That is harmless
                // because the 0x3 mask in executeBindings rebinds on either bit.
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
     * Only variable id 1 is known; it is cast to AddProdctViewItem, which throws
     * ClassCastException for another type. Unknown ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 1 :
            setItem((AddProdctViewItem) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setItem(AddProdctViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so a rebind running at the same
            // moment cannot clear the bit unseen.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks on this binding that property 1 changed before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public AddProdctViewItem getItem() {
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
        java.lang.String itemProductTitle = null;
        com.obrifen.app.view.itemAddProudctView.AddProdctViewItem item = mItem;
        cn.evmerix.data.data.bean.user.Product.ListBean itemProduct = null;
        android.view.View.OnClickListener itemOntoAndroidViewViewOnClickListener = null;

        // Either flag triggers a recompute: setItem leaves 0x1, and 0x1 & 0x3 = 1; invalidateAll
        // leaves 0x2, and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the product, the title and the listener null, so the row
                // shows a null title and loses its click listener.
                if (item != null) {
                    // read item.product
                    itemProduct = item.product;
                    // read (item.onto(view))
                    itemOntoAndroidViewViewOnClickListener = (((mItemOntoAndroidViewViewOnClickListener == null) ? (mItemOntoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOntoAndroidViewViewOnClickListener).setValue(item));
                }


                // A null product only leaves the title null; the click listener is still attached
                // for the non-null item.
                if (itemProduct != null) {
                    // read item.product.title
                    itemProductTitle = itemProduct.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener and the text are written together, so both reflect the same item.
            this.mboundView0.setOnClickListener(itemOntoAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemProductTitle);
        }
    }
    /* Flag for ViewDataBinding.mDirtyFlags */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AddProdctViewItem value;
        public OnClickListenerImpl setValue(AddProdctViewItem value) {
            this.value = value;
            // Yields null for a null item so that no listener is attached; otherwise it returns
            // the shared instance now holding the new item.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the clicked view to the item stored at the most recent rebind.
            this.value.onto(view); 
        }
    }

    public static ItemAddProudcViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAddProudcViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAddProudcViewBinding)DataBindingUtil.<ItemAddProudcViewBinding>inflate(inflater, R.layout.item_add_proudc_view, root, attachToRoot, bindingComponent);
    }
    public static ItemAddProudcViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAddProudcViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.item_add_proudc_view, null, false), bindingComponent);
    }
    public static ItemAddProudcViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAddProudcViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes; an untagged or foreign view throws
        // before any cast.
        if (!"layout/item_add_proudc_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddProudcViewBinding(bindingComponent, view);
    }
}
