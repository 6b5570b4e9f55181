/*
 * Presenter that runs the captcha and phone-binding requests through LoginManager. It subscribes
 * on the IO scheduler, observes on the Android main thread, and registers each subscription with
 * the base class. LoginManager must be injected through setLoginManager before either request is
 * made.
 */
package com.obrifen.app.user.bindmobile;

import com.obrifen.app.base.BaseObserver2;
import com.obrifen.app.base.mvp.BasePresenterImpl;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.domain.LoginManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindRealNameMobilePresenter extends BasePresenterImpl<BindRealNameMobileContract.View> implements BindRealNameMobileContract.Presenter {
    /**
     * Starts null and is set only through setLoginManager.
     */
    private LoginManager loginManager;

    @Override
    public void sendCaptcha(final String phoneNum) {
        Subscription subscription =
                loginManager.sendCaptcha(phoneNum).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver2<BaseResponse<String>>(getUiInterface()) {
                            // A successful captcha send takes no action; failures are left to
                            // BaseObserver2's default handling.
                            @Override
                            public void onSuccess(BaseResponse<String> response) {

                            }
                        });
        // The subscription is handed to the base class, which holds it with the presenter's other
        // subscriptions.
        addSubscription(subscription);
    }

    @Override
    public void bindPhone(final String phoneNum, String captcha, String openid, String platform) {
        // The loading dialog shown here is dismissed on both the success path and the error path
        // below.
        mView.showLoadingDialog();
        Subscription subscription =
                loginManager.realNameBindPhone(phoneNum, captcha, openid, platform).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver2<BaseResponse<String>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                // A reply with null data counts as failure: the server message is
                                // shown and the screen stays open.
                                if (response.getData() != null) {
                                    getUiInterface().BindSuccess();
                                } else {
                                    mView.toastShort(response.getMsg());
                                }
                                mView.dismissLoadingDialog();
                            }
                            @Override
                            public void onError(Throwable throwable) {
                                // The dialog is dismissed before the base error handling runs.
                                mView.dismissLoadingDialog();
                                super.onError(throwable);
                            }
                        });
        addSubscription(subscription);
    }

    /**
     * 提供LoginManager注入
     */
    public void setLoginManager(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

}
