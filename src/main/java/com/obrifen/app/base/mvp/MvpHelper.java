/*
 * Finds the presenter class in the generic superclass of a view class and builds it with its
 * no-argument constructor. It also lazily creates the loading dialog, which cannot be cancelled.
 */
package com.obrifen.app.base.mvp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What MVPBaseActivity and MVPBaseFragment share: the presenter made from the second type argument
 * and the loading dialog.
 */
class MvpHelper {
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> viewClass) {
        Class<?> c = viewClass;
        // Walks up from the concrete class. For class A extends MVPBaseActivity<AView, APresenter,
        // ABinding>, the first step sees three type arguments, and index 1, APresenter, is built.
        // A subclass of A first meets plain A and moves one level up.
        while (c != null) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getActualTypeArguments().length == 3) {
                Type p = ((ParameterizedType) t).getActualTypeArguments()[1];
                // A generic presenter such as P<X> is built from its raw class.
                if (p instanceof ParameterizedType) p = ((ParameterizedType) p).getRawType();
                try {
                    // Needs an accessible no-argument constructor; otherwise the reflection error
                    // is wrapped in IllegalStateException.
                    return (P) ((Class<?>) p).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot create presenter " + p, e);
                }
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException("no presenter type on " + viewClass);
    }

    static Dialog showDialog(Dialog dialog, Context context) {
        // Only the first call creates the dialog; the caller keeps the returned dialog and passes
        // it back next time.
        if (dialog == null) {
            ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(false);
            dialog = pd;
        }
        dialog.show();
        return dialog;
    }
}
