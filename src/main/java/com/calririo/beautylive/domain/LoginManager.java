package com.calririo.beautylive.domain;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.Observable;

/**
 * Signing in and binding a phone, over ISource.
 */
public class LoginManager {

    public Observable<BaseResponse<LoginInfo>> autoLogin(String token) {
        return SourceFactory.create().autoLogin(token);
    }

    /**
     * The platform's user profile goes to the server as JSON.
     */
    public Observable<BaseResponse<LoginInfo>> thirdLogin(String openId, String platform, HashMap<String, Object> profile) {
        // A null profile is still serialised, as "null".
        return SourceFactory.create().thirdLogin(openId, platform, new Gson().toJson(profile));
    }

    public Observable<BaseResponse<String>> sendCaptcha(String phone) {
        return SourceFactory.create().sendCaptcha(phone);
    }

    /**
     * Binds the phone, proven by its captcha, to the account signed in through openid on platform.
     */
    public Observable<BaseResponse<String>> realNameBindPhone(String phone, String captcha, String openid, String platform) {
        // ISource takes the account first, then the phone and captcha; keep this order when
        // changing the signature.
        return SourceFactory.create().realNameBindPhone(openid, platform, phone, captcha);
    }
}
