package com.obrifen.app.base;

import com.obrifen.app.base.mvp.BaseView;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of the MVP presenters: a result goes to onSuccess, a failure is told to the user
 * through the view (network trouble or the error's message).
 */
public abstract class BaseObserver2<T> extends Subscriber<T> {
    private final BaseView mView;

    public BaseObserver2(BaseView view) {
        this.mView = view;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // With no view, errors are dropped without a word.
        if (mView == null) return;
        // IOException covers connection trouble; HttpException covers a non-2xx reply. Both get
        // the network message.
        if (throwable instanceof IOException || throwable instanceof HttpException) {
            mView.toastShort("网络异常，请检查网络设置");
        } else {
            // A throwable without a message shows a fixed fallback text.
            mView.toastShort(throwable.getMessage() == null ? "未知错误" : throwable.getMessage());
        }
    }
}
