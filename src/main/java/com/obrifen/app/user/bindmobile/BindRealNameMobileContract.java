/*
 * Declares the view callback and the two presenter operations, requesting a captcha and binding a
 * phone, that connect the bind-mobile screen and its presenter.
 */
package com.obrifen.app.user.bindmobile;

import com.obrifen.app.base.mvp.BasePresenter;
import com.obrifen.app.base.mvp.BaseView;

public class BindRealNameMobileContract {
    interface View extends BaseView {
        void BindSuccess();
    }
    interface Presenter extends BasePresenter<View> {

        void sendCaptcha(final String phoneNum);

        void bindPhone(final String phoneNum, String captcha, String openid, String platform);
    }
}
