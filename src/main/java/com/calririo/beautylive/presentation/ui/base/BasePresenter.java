package com.calririo.beautylive.presentation.ui.base;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the screen and the requests it started; the screen calls unsubscribeTasks when it goes
 * away.
 */
public abstract class BasePresenter<U> {
    private final U mUiInterface;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BasePresenter(U uiInterface) {
        mUiInterface = uiInterface;
    }

    public U getUiInterface() {
        return mUiInterface;
    }

    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * Ends every request still running, so no result reaches a view that is gone.
     */
    public void unsubscribeTasks() {
        // clear(), unlike unsubscribe(), leaves the composite usable, so the presenter can start
        // new requests afterwards.
        mSubscriptions.clear();
    }

    /**
     * Runs the work on the io scheduler and delivers results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applyAsySchedulers() {
        // Use it with compose() on a request before subscribing.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
