/*
 * What a presenter may ask of its view: a Context, a loading dialog to show or close, and a short
 * message.
 */
package com.obrifen.app.base.mvp;

import android.app.Dialog;
import android.content.Context;

public interface BaseView {

    Context getContext();

    /**
     * 展示对话框
     */
    Dialog showLoadingDialog();

    /**
     * 关闭对话框
     */
    void dismissLoadingDialog();

    /**
     * 展示消息
     */
    void toastShort(String msg);
}
