/*
 * Presenter lifecycle: attach or detach its view, and collect or cancel Rx subscriptions.
 */
package com.obrifen.app.base.mvp;

import rx.Subscription;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();

    void addSubscription(Subscription subscription);

    void unSubscription();
}
