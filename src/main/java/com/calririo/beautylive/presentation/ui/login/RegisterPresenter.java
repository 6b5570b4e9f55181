/*
 * register chains two requests in one subscription, checkCaptcha and then register, and only the
 * second produces the LoginInfo that reaches onSuccess. sendCaptcha is a single request whose
 * answer is not used.
 */
package com.calririo.beautylive.presentation.ui.login;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

import rx.Observable;
import rx.functions.Func1;

/**
 * Registers a phone proven by its SMS captcha with a password; the new account is saved as the
 * login and the screen goes on to the main screen.
 */
public class RegisterPresenter extends BasePresenter<RegisterUiInterface> {

    public RegisterPresenter(RegisterUiInterface uiInterface) {
        super(uiInterface);
    }

    public void sendCaptcha(String phone) {
        addSubscription(SourceFactory.create().sendCaptcha(phone)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                }));
    }

    /**
     * phone and password are final because the flatMap function captures them; captcha is only
     * needed for the first request.
     */
    public void register(final String phone, String captcha, final String password) {
        // Shown once, before the first request, for both requests.
        getUiInterface().showLoadingDialog();
        addSubscription(SourceFactory.create().checkCaptcha(phone, captcha)
                .flatMap(new Func1<BaseResponse<Object>, Observable<BaseResponse<LoginInfo>>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public Observable<BaseResponse<LoginInfo>> call(BaseResponse<Object> checked) {
                        // A nonzero error ends the chain with the checkCaptcha response itself,
                        // cast through the raw BaseResponse so it fits the LoginInfo stream;
                        // register is only requested when error is 0.
                        return checked.getError() != 0 ? Observable.just((BaseResponse<LoginInfo>) (BaseResponse) checked)
                                : SourceFactory.create().register(phone, password);
                    }
                })
                .compose(BasePresenter.<BaseResponse<LoginInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> response) {
                        // Saved before gotoMain so the next screen finds the login.
                        LocalDataManager.getInstance().saveLoginInfo(response.getData());
                        getUiInterface().gotoMain();
                    }
                }));
    }
}
