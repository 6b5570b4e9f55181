/*
 * Binds an LHeaderItemL to the item_header layout, whose only mapped view is its root
 * LinearLayout. The static inflate and bind methods create the object and check the root tag, and
 * the constructor maps the root and schedules a first bind. No view depends on the item, so
 * executeBindings only clears the dirty flags, and setItem just stores the item for getItem.
 */
package cn.galvora.recyclerview.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvora.recyclerview.lrecyclerview.item.LHeaderItemL;

import com.obrifen.app.R;

public class ItemHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_header, root, attachToRoot, bindingComponent);
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_header, null, false), bindingComponent);
    }

    public static ItemHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged with this layout's marker string is accepted; any other tag,
        // null included, throws a RuntimeException.
        if ("layout/item_header_0".equals(view.getTag())) {
            return new ItemHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        includes = null;
        viewsWithIds = null;
    }

    private LHeaderItemL mItem;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Only one view is mapped: index 0, the root LinearLayout, whose binding tag is cleared
        // once it is found.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks everything stale, which keeps hasPendingBindings true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the item variable; any other id returns false and changes nothing.
            case 1:
                setItem((LHeaderItemL) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(LHeaderItemL Item) {
        // Only stores the item. No dirty bit is set and no rebind is requested, since
        // executeBindings has no view that reads it.
        this.mItem = Item;
    }

    public LHeaderItemL getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and zeroed under the lock so that hasPendingBindings reports
            // false afterward; there is nothing else to bind.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
