/*
 * Binds an LFooterItemL to the item_footer layout, whose root FrameLayout holds a progress bar, a
 * text view and a linear layout. The static inflate and bind methods build the object, and any
 * view whose tag is not the item_footer marker is rejected. The constructor maps the four views
 * and schedules a first bind. setItem sets a dirty bit and requests a rebind. executeBindings
 * later reads the item's loading, error and no-more flags and its click listener, and turns each
 * flag into VISIBLE or GONE on its view, with mDirtyFlags guarded by synchronizing on this.
 */
package cn.galvora.recyclerview.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvora.recyclerview.lrecyclerview.item.LFooterItemL;

import com.obrifen.app.R;

public class ItemFooterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    public static ItemFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFooterBinding) DataBindingUtil.inflate(inflater, R.layout.item_footer, root, attachToRoot, bindingComponent);
    }

    public static ItemFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFooterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_footer, null, false), bindingComponent);
    }

    public static ItemFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag must equal this marker string; any other tag, including null, ends
        // in a RuntimeException instead of a binding.
        if ("layout/item_footer_0".equals(view.getTag())) {
            return new ItemFooterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        includes = null;
        viewsWithIds = null;
    }

    private LFooterItemL mItem;
    private OnClickListenerImpl mItemClickListener;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    private final ProgressBar loadingView;
    private final TextView noMoreView;
    private final LinearLayout errorLayout;

    public ItemFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starting at -1 sets every bit. invalidateAll below narrows it to bit 2, so the first
        // executeBindings still sees (flags & 3) != 0 and pushes every view.
        this.mDirtyFlags = -1;
        // Collects four views by their binding tags in layout order: index 0 is the root, then the
        // progress bar, the text view and the error layout. Each tag is cleared once its view is
        // found.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.loadingView = (ProgressBar) bindings[1];
        this.loadingView.setTag((Object) null);
        this.noMoreView = (TextView) bindings[2];
        this.noMoreView.setTag((Object) null);
        this.errorLayout = (LinearLayout) bindings[3];
        this.errorLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means all bindings are stale and bit 1 means only the item changed; the mask 3
            // in executeBindings covers both.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Variable id 1 is the only one this layout accepts; any other id returns false without
     * touching the binding.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setItem((LFooterItemL) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(LFooterItemL Item) {
        this.mItem = Item;
        synchronized (this) {
            // Marks the item as changed under the lock; the view updates wait for executeBindings,
            // which the rebind request schedules.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LFooterItemL getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setItem that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LFooterItemL item = this.mItem;
        int itemVisibleWhenisLoading1 = 0;
        boolean itemIsLoading1 = false;
        int itemVisibleWhenisError1 = 0;
        boolean itemIsNoMore1 = false;
        View.OnClickListener itemSetOnClickListener = null;
        boolean itemIsError1 = false;
        int itemVisibleWhenisNoMore1 = 0;
        View.OnClickListener itemOnClickListener = null;
        OnClickListenerImpl itemClickListener = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null item every flag stays false and the listener stays null, so all three
            // views become GONE and the error layout loses its click listener.
            if (item != null) {
                itemIsNoMore1 = item.isNoMore();
                itemIsLoading1 = item.isLoading();
                itemIsError1 = item.isError();
                itemOnClickListener = item.getOnClickListener();
            }
            if ((dirtyFlags & 3) != 0) {
                if (itemIsNoMore1) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (itemIsLoading1) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (itemIsError1) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For example, an item with isLoading true and
            // the other flags false shows only the progress bar.
            if (itemIsNoMore1) {
                itemVisibleWhenisNoMore1 = 0;
            } else {
                itemVisibleWhenisNoMore1 = 8;
            }
            if (itemIsLoading1) {
                itemVisibleWhenisLoading1 = 0;
            } else {
                itemVisibleWhenisLoading1 = 8;
            }
            if (itemIsError1) {
                itemVisibleWhenisError1 = 0;
            } else {
                itemVisibleWhenisError1 = 8;
            }
            // One OnClickListenerImpl is kept per binding and reused with only its target swapped,
            // so repeated binds do not allocate a new wrapper.
            if (itemOnClickListener != null) {
                if (this.mItemClickListener == null) {
                    itemClickListener = new OnClickListenerImpl();
                    this.mItemClickListener = itemClickListener;
                } else {
                    itemClickListener = this.mItemClickListener;
                }
                itemSetOnClickListener = itemClickListener.setValue(itemOnClickListener);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.loadingView.setVisibility(itemVisibleWhenisLoading1);
            this.noMoreView.setVisibility(itemVisibleWhenisNoMore1);
            // Passing null removes any earlier listener, which happens whenever the item has no
            // listener.
            this.errorLayout.setOnClickListener(itemSetOnClickListener);
            this.errorLayout.setVisibility(itemVisibleWhenisError1);
        }
    }

    /**
     * Wraps the item's listener so the view keeps one listener object while the target it forwards
     * to changes between binds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the view's listener instead
            // of installing a wrapper that forwards to nothing.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
