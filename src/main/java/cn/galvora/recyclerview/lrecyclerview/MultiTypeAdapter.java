package cn.galvora.recyclerview.lrecyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerView.Adapter} for displaying multiple types of items in a {@link RecyclerView}.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ItemViewHolder> {


    /**
     * Interface for an item that can be displayed by the {@link MultiTypeAdapter}.
     * 描述所有实体Item的功能接口
     */
    public interface IItem {

        /**
         * Get the layout resource that represents this item.
         *
         * @return a layout id
         */
        int getLayout();

        /**
         * Get the data binding variable id. This id is defined for the item defined by getLayout().
         *
         * @return The data binding id for the given layout. The entire `Item` object is passed
         *         to the view, so this should be that id.
         */
        int getVariableId();

    }

    /**
     * Headers come first in adapter positions, then items; every position below is shifted by the
     * header count.
     */
    private List<IItem> mItems = new ArrayList<>();
    private List<IItem> mHeaderViews = new ArrayList<>();
    @Override
    public ItemViewHolder onCreateViewHolder (ViewGroup parent, int viewType){
        return ItemViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder (ItemViewHolder holder,int position){
      if(position<mHeaderViews.size()){
          holder.bindTo(mHeaderViews.get(position));
      }else {
          holder.bindTo(mItems.get(position - mHeaderViews.size()));
      }
    }

    @Override
    public int getItemCount () {
        return mItems.size()+mHeaderViews.size();
    }

    @Override
    public int getItemViewType ( int position){
        // The layout id doubles as view type, so items sharing a layout share view holders.
        return position<mHeaderViews.size()?mHeaderViews.get(position).getLayout():mItems.get(position- mHeaderViews.size()).getLayout();
    }
    ///////////////////////////////////////////////header操作/////////////////////////////////////////////

    public List<IItem> getHeader() {
        return mHeaderViews;
    }

    public int findHeaderPos(IItem item){
        return mHeaderViews.indexOf(item);
    }

    public void addHeaderItem(IItem item) {
        this.mHeaderViews.add(item);
    }
    public void addHeaderItem(IItem item,int pos) {
        this.mHeaderViews.add(pos,item);
    }

    public void addHeaderItems(List<IItem> headerItem) {
        this.mHeaderViews.addAll(headerItem);
    }

    /**
     * Returns the index within headers only, or -1 when the item is absent.
     */
    public int removeHeaderItem(IItem item) {
        int pos = findHeaderPos(item);
        this.mHeaderViews.remove(item);
        return pos;
    }

    public void clearHeaderItems() {
        this.mHeaderViews.clear();
    }
    ///////////////////////////////////////////////item操作/////////////////////////////////////////////

    public List<IItem> getItems(){
        return mItems;
    }

    /**
     * Gives the adapter position including headers; for an absent item it yields the header count
     * minus one, not -1.
     */
    public int findPos(IItem item){
        return mHeaderViews.size()+mItems.indexOf(item);
    }
    public Boolean itemIsExist(IItem item){
        return mItems.indexOf(item)!=-1;
    }

    public void setItem(IItem item) {
        clearItems();
        addItem(item);
    }
    public void setmItems(List<IItem> items) {
        clearItems();
        addItems(items);
    }

    public void addItem(IItem item) {
        mItems.add(item);
    }

    public void addItem(IItem item,int pos) {
        mItems.add(pos,item);
    }

    public void addItems(List<IItem> items) {
        mItems.addAll(items);
    }
    /**
     * The position is computed before removal so callers can notify the old slot.
     */
    public int removeItem(IItem item){
        int pos = findPos(item);
        mItems.remove(item);
        return pos;
    }
    public void clearItems(){
        mItems.clear();
    }

    public void clearAll() {
        this.mHeaderViews.clear();
        mItems.clear();
    }
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Create a new {@link ViewDataBinding} for which we expect a {@link IItem} to be bound to.
         *
         * @param parent   The parent viewgroup this viewHolder will be included in recyclerview.
         * @param viewType The layout of the view that will be bound to this viewholder.
         * @return a {@link ItemViewHolder} with the requested binding.
         */
        static ItemViewHolder create(ViewGroup parent, int viewType) {
            // viewType is the item's layout id, inflated through data binding so the binding type
            // matches that layout.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            viewType, parent, false);
            return new ItemViewHolder(binding);
        }

        private final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Bind this viewholder to the given {@link IItem}.
         *
         * @param item A {@link IItem} that was used to inflate the layout of this viewholder.
         */
        void bindTo(IItem item) {
            binding.setVariable(item.getVariableId(), item);
            // Bindings run at once so the recycled view shows the new item before it is drawn.
            binding.executePendingBindings();
        }

    }
}
