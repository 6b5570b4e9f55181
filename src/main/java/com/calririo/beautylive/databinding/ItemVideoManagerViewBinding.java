/*
 * Binds one AddVideoListViewItem to a video row. The cover of the item's data is loaded into the
 * image through DrawableUtils.loadImage, and the item's name, video number, time and video title
 * go into four text views. The status and delete views are only exposed as fields and are never
 * set here. setItem raises flag bit 0x1 and requests a rebind. executeBindings reads and clears
 * the flags and, when that bit or the invalidate-all bit 0x2 is set, reads every value from the
 * current item and writes all five views in one pass.
 */
package com.calririo.beautylive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrifen.app.view.itemAddProudctView.AddVideoListViewItem;
import com.calririo.beautylive.R;

public class ItemVideoManagerViewBinding extends ViewDataBinding {



    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two views that are not bound are looked up by id, at slots 6 and 7. The root and
     * the five bound views fill slots 0 to 5 from their layout tags, for eight slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }
    // views
    public final android.widget.TextView delete;
    public final android.widget.ImageView img;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvNo;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;
    // variables
    private AddVideoListViewItem mItem;

    public ItemVideoManagerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // delete and tvStatus are reached by id, so their tags are left as they are; every
        // tag-mapped view has its tag cleared below.
        this.delete = (android.widget.TextView) bindings[7];
        this.img = (android.widget.ImageView) bindings[1];
        this.img.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[3];
        this.tvAuthor.setTag(null);
        this.tvNo = (android.widget.TextView) bindings[2];
        this.tvNo.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[6];
        this.tvTime = (android.widget.TextView) bindings[5];
        this.tvTime.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind. It replaces a pending 0x1 bit, which
                // executeBindings would have treated the same way.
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
     * Id 1 routes to setItem, and a value of the wrong type throws ClassCastException at the cast.
     * Every other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 1 :
            setItem((AddVideoListViewItem) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setItem(AddVideoListViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock executeBindings uses, so the bit cannot be cleared by a
            // concurrent pass without being seen.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks on this binding before scheduling the rebind that
        // writes the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public AddVideoListViewItem getItem() {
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
        java.lang.String itemVideoNum = null;
        java.lang.String itemTime = null;
        java.lang.String itemName = null;
        java.lang.String itemVideoTitle = null;
        java.lang.String itemDataCover = null;
        cn.evmerix.data.data.bean.user.VideoList.ListBean itemData = null;
        com.obrifen.app.view.itemAddProudctView.AddVideoListViewItem item = mItem;

        // Mask 0x3 makes either flag recompute everything: 0x1 from setItem gives 1, and 0x2 from
        // invalidateAll gives 2.
        if ((dirtyFlags & 0x3L) != 0) {

                // All four texts come from getters on the item, while the cover comes from its
                // public data field. With a null item all five values stay null.
                if (item != null) {
                    // read item.videoNum
                    itemVideoNum = item.getVideoNum();
                    // read item.data
                    itemData = item.data;
                    // read item.time
                    itemTime = item.getTime();
                    // read item.name
                    itemName = item.getName();
                    // read item.videoTitle
                    itemVideoTitle = item.getVideoTitle();
                }


                // A null data object leaves only the cover null; the four texts are still taken
                // from the item's getters.
                if (itemData != null) {
                    // read item.data.cover
                    itemDataCover = itemData.cover;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image load runs even when the cover is null, so DrawableUtils.loadImage receives
            // null in that case.
            com.obrifen.app.utils.DrawableUtils.loadImage(this.img, itemDataCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNo, itemVideoNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemVideoTitle);
        }
    }
    /* Flag for ViewDataBinding.mDirtyFlags */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
    public static ItemVideoManagerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemVideoManagerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id comes from com.obrifen.app.R while the view ids above come from the
        // imported com.calririo.beautylive.R.
        return (ItemVideoManagerViewBinding)DataBindingUtil.<ItemVideoManagerViewBinding>inflate(inflater, com.obrifen.app.R.layout.item_video_manager_view, root, attachToRoot, bindingComponent);
    }
    public static ItemVideoManagerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemVideoManagerViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind for the tag
        // check.
        return bind(inflater.inflate(com.obrifen.app.R.layout.item_video_manager_view, null, false), bindingComponent);
    }
    public static ItemVideoManagerViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemVideoManagerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag passes; anything else, including an
        // untagged view, throws before the constructor casts views.
        if (!"layout/item_video_manager_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoManagerViewBinding(bindingComponent, view);
    }
}
