package com.calririo.beautylive.presentation.ui.base;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.util.L;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Sorts a server answer: error and code both 0 goes to onSuccess, anything else to onDataFailure
 * (the server's msg is shown; RetrofitSource has already posted TokenOverEvent for an expired token).
 * Failed requests show the network or unknown exception. Loading ends either way.
 */
public abstract class BaseObserver<T extends BaseResponse> extends Subscriber<T> {
    private final BaseUiInterface mUiInterface;

    public BaseObserver(BaseUiInterface uiInterface) {
        mUiInterface = uiInterface;
    }

    public abstract void onSuccess(T response);

    protected void onDataFailure(T response) {
        // Shows the server's msg; subclasses override this to react to particular codes.
        mUiInterface.showDataException(response.getMsg());
    }

    @Override
    public void onNext(T response) {
        // error wins over code: error 3 with code 0 gives 3, and error 0 with code 401 gives 401.
        int code = response.getError() != 0 ? response.getError() : response.getCode();
        if (code == 0) {
            onSuccess(response);
            return;
        }
        onDataFailure(response);
    }

    @Override
    public void onCompleted() {
        // RxJava calls only one of onCompleted and onError, so loading ends exactly once.
        mUiInterface.showLoadingComplete();
    }

    @Override
    public void onError(Throwable e) {
        // The tag is the concrete observer class, so the log shows which request failed.
        handleError(e, mUiInterface, getClass().getSimpleName());
        mUiInterface.showLoadingComplete();
    }

    /**
     * No connection or an HTTP error status is a network exception; anything else is unknown.
     */
    public static void handleError(Throwable e, BaseUiInterface uiInterface, String tag) {
        L.e(tag, "Request failed", e);
        // HttpException is Retrofit's error for a non-2xx status.
        if (e instanceof IOException || e instanceof HttpException) {
            uiInterface.showNetworkException();
        } else {
            uiInterface.showUnknownException();
        }
    }
}
