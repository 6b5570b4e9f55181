package com.obrifen.app.base;

import android.content.Context;
import android.view.View;

/**
 * Holder of a self-built view: initView builds it once, refreshView shows a bean in it.
 */
public abstract class BaseCommonHolder<T> {
    protected Context context;

    public BaseCommonHolder(Context context) {
        this.context = context;
        // Runs before any subclass field initializer or constructor body, so initView can only
        // rely on context.
        initView();
    }

    public abstract View initView();

    public abstract void refreshView(T data);
}
