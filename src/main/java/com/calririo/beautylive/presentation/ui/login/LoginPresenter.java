/*
 * Every request is built by SourceFactory.create(), composed with applyAsySchedulers, subscribed
 * with a BaseObserver bound to the view and registered through addSubscription. Both
 * loginByCaptcha overloads differ only in the request they build and hand to the shared login
 * method, so the success handling lives in one place.
 */
package com.calririo.beautylive.presentation.ui.login;

import com.calririo.beautylive.BeautyLiveApplication;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import rx.Observable;

/**
 * Sends SMS captchas and logs in with one; a login that succeeds is saved, the push alias set to
 * the user id, and the screen told to open the main screen.
 */
public class LoginPresenter extends BasePresenter<LoginUiInterface> {

    public LoginPresenter(LoginUiInterface uiInterface) {
        super(uiInterface);
    }

    public void sendCaptcha(String phone) {
        addSubscription(SourceFactory.create().sendCaptcha(phone)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    // onSuccess leaves the captcha response unread and does nothing.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                }));
    }

    public void loginByCaptcha(String phone, String captcha) {
        login(SourceFactory.create().loginByCaptcha(phone, captcha));
    }

    /**
     * type is the id of the distributor whose invite code was accepted.
     */
    public void loginByCaptcha(String phone, String captcha, int type) {
        // Same as the two-argument overload, except that the request also carries type.
        login(SourceFactory.create().loginByCaptcha(phone, captcha, type));
    }

    private void login(Observable<BaseResponse<LoginInfo>> request) {
        // The loading dialog is shown before subscribing, so it is already up when the request
        // starts.
        getUiInterface().showLoadingDialog();
        addSubscription(request.compose(BasePresenter.<BaseResponse<LoginInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> response) {
                        // The login is saved first, before the alias and the screen change, so the
                        // next screen can already read it.
                        LocalDataManager.getInstance().saveLoginInfo(response.getData());
                        // gotResult is empty, so nothing here waits on or reads the alias result
                        // before the screen change below.
                        JPushInterface.setAlias(BeautyLiveApplication.getContextInstance(), response.getData().getUserId(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });
                        getUiInterface().startActivityAndFinishOthers();
                    }
                }));
    }
}
