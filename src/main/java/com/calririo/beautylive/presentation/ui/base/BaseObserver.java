package com.calririo.beautylive.presentation.ui.base;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.util.L;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import cn.evmerix.TokenOverEvent;
import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Sorts a server answer: error and code both 0 goes to onSuccess, anything else to onDataFailure
 * (the server's msg is shown); an expired token also posts TokenOverEvent, which sends the app to
 * login. Failed requests show the network or unknown exception. Loading ends either way.
 */
public abstract class BaseObserver<T extends BaseResponse> extends Subscriber<T> {
    public static final int CODE_TOKEN_EXPIRED = 10203;
    private final BaseUiInterface mUiInterface;

    public BaseObserver(BaseUiInterface uiInterface) {
        mUiInterface = uiInterface;
    }

    public abstract void onSuccess(T response);

    protected void onDataFailure(T response) {
        mUiInterface.showDataException(response.getMsg());
    }

    @Override
    public void onNext(T response) {
        int code = response.getError() != 0 ? response.getError() : response.getCode();
        if (code == 0) {
            onSuccess(response);
            return;
        }
        if (code == CODE_TOKEN_EXPIRED) EventBus.getDefault().post(new TokenOverEvent());
        onDataFailure(response);
    }

    @Override
    public void onCompleted() {
        mUiInterface.showLoadingComplete();
    }

    @Override
    public void onError(Throwable e) {
        handleError(e, mUiInterface, getClass().getSimpleName());
        mUiInterface.showLoadingComplete();
    }

    /**
     * No connection or an HTTP error status is a network exception; anything else is unknown.
     */
    public static void handleError(Throwable e, BaseUiInterface uiInterface, String tag) {
        L.e(tag, "Request failed", e);
        if (e instanceof IOException || e instanceof HttpException) {
            uiInterface.showNetworkException();
        } else {
            uiInterface.showUnknownException();
        }
    }
}
