/*
 * Data binding for a two-view layout that shows the bound error item's content. Flag value 1 marks
 * a changed item and value 2 a full invalidation. setItem and invalidateAll set them and request a
 * rebind. executeBindings takes and clears them under the lock, and sets the text when either is
 * set. bind accepts only a view whose tag matches this layout's root tag.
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
import android.widget.TextView;

import cn.galvora.recyclerview.lrecyclerview.item.LErrorItemL;

import com.obrifen.app.R;

/**
 * Data binding for the item_error layout: shows the item's content text.
 */
public class ItemErrorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    public static ItemErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemErrorBinding) DataBindingUtil.inflate(inflater, R.layout.item_error, root, attachToRoot, bindingComponent);
    }

    public static ItemErrorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // This tag marks the item_error layout root. A view without it makes bind throw instead of
        // producing a binding.
        if ("layout/item_error_0".equals(view.getTag())) {
            return new ItemErrorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // No included layouts and no id-only views exist, so both lookup tables are null.
        includes = null;
        viewsWithIds = null;
    }

    private LErrorItemL mItem;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView contentView;

    public ItemErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Replaced right away by invalidateAll, which sets the flags to 2.
        this.mDirtyFlags = -1;
        // Index 0 is the root LinearLayout, index 1 the content text.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.contentView = (TextView) bindings[1];
        this.contentView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of ORing it in. This still passes the 3 mask, so the next pass
            // refreshes the text.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only id 1 is handled, and the variable is cast to LErrorItemL, so an object of another type
     * throws ClassCastException. Other ids return false and change nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setItem((LErrorItemL) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(LErrorItemL Item) {
        this.mItem = Item;
        synchronized (this) {
            // Example: the flags start at 2 after construction and become 3 after this call.
            // executeBindings sees 3 & 3, updates the text and resets the flags to 0.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LErrorItemL getItem() {
        return this.mItem;
    }

    /**
     * Returns false because no observable field is watched.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots the flags and clears them in one locked step, so a concurrent setItem is
            // picked up by a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LErrorItemL item = this.mItem;
        if ((dirtyFlags & 3) != 0) {
            // Shows nothing when no item is set, because the text becomes null.
            this.contentView.setText(item == null ? null : item.getContent());
        }
    }
}
