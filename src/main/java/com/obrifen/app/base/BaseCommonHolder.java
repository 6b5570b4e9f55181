package com.obrifen.app.base;

import android.content.Context;
import android.view.View;

/**
 * Holder of a self-built view: initView builds it once, setData shows a bean in it.
 */
public abstract class BaseCommonHolder<T> {
    protected Context context;
    private View rootView;
    private T data;

    public BaseCommonHolder(Context context) {
        this.context = context;
        rootView = initView();
        rootView.setTag(this);
    }

    public abstract View initView();

    public abstract void refreshView(T data);

    public View getRootView() {
        return rootView;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        refreshView(data);
    }
}
