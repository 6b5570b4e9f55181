/*
 * Shows a list of T in a RecyclerView with load-more support. Subclasses supply the row holder
 * through createViewHolder. Binding casts each holder to MyBaseRecyclerViewHolder and hands it the
 * item at that position and the position itself. Items are read from and removed from the entities
 * list held by the superclass.
 */
package com.obrifen.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

/**
 * RecyclerView适配器父类
 *
 */
public abstract class MyBaseRecyclerViewAdapter<T> extends RecyclerLoadMoreBaseAdapter<T> {

    public MyBaseRecyclerViewAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(mContext, parent, viewType);
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The cast only succeeds because every holder comes from createViewHolder, which is
        // declared to return MyBaseRecyclerViewHolder.
        MyBaseRecyclerViewHolder<T> baseHolder = (MyBaseRecyclerViewHolder<T>) holder;
        T bean = getItem(position);
        baseHolder.refreshView(bean, position);
    }

    @Override
    public int getMyViewType(int position) {
        // Every row reports type 0, so createViewHolder always receives viewType 0 unless a
        // subclass overrides this.
        return 0;
    }

    /**
     * 根据type或者其他判断获得ViewHolder
     */
    public abstract MyBaseRecyclerViewHolder<T> createViewHolder(Context context, ViewGroup parent, int viewType);


    /**
     * 返回item实体类
     *
     * @param position 位置
     * @return item实体类
     */
    public T getItem(int position) {
        return entities.get(position);
    }

    /**
     * 删除item并刷新列表
     *
     * @param entity 要删除的item实体类
     */
    public void remove(T entity) {
        // Removes the first element equal to entity; if none matches the list is unchanged, but
        // the whole list is still redrawn.
        entities.remove(entity);
        notifyDataSetChanged();
    }
}
