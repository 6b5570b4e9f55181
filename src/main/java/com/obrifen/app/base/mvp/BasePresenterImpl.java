/*
 * Requests registered with addSubscription are grouped in one CompositeSubscription, which
 * detachView cancels before it drops the view.
 */
package com.obrifen.app.base.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter holding its view and the requests it started; detachView drops both.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        unSubscription();
        // After this, mView and getUiInterface return null, so callbacks that arrive late have to
        // check for it.
        mView = null;
    }

    public V getUiInterface() {
        return mView;
    }

    @Override
    public void addSubscription(Subscription subscription) {
        // An unsubscribed CompositeSubscription cancels anything added to it at once, so a fresh
        // one is made after unSubscription.
        if (mSubscriptions == null || mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    @Override
    public void unSubscription() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }
}
