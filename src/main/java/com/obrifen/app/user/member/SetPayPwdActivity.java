/*
 * Checks the typed pay password, hashes it and sends it to the server. When the "setPwd" extra is
 * "amendPwd", the old password is checked first. submit() builds one Rx request: either a plain
 * setPassword, or validationPwd chained by flatMap into setPassword. The server message is shown
 * as a toast. On success, the stored login info is marked with pay password flag "2" and saved,
 * and the screen closes. The subscription is kept so onDestroy can cancel it.
 */
package com.obrifen.app.user.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.MD5Util;
import cn.evmerix.base.util.ToastHelper;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.obrifen.app.R;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Sets the 6-digit pay password ("setPwd" = "setPwdOne") or changes it after checking the old one
 * ("amendPwd"). It goes to the server hashed the way the withdrawal screen checks it.
 */
public class SetPayPwdActivity extends BaseHeadActivity {
    private EditText et_old_pwd, et_pwd, et_pwd_again;
    private boolean amend;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        // Any other extra value, or none, selects first-time setup, which hides the old-password
        // field.
        amend = "amendPwd".equals(getIntent().getStringExtra("setPwd"));
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd_again = (EditText) findViewById(R.id.et_pwd_again);
        et_old_pwd.setVisibility(amend ? View.VISIBLE : View.GONE);
        getBaseHeadView().showTitle(amend ? "修改支付密码" : "设置支付密码");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Takes the md5 of the pwdMd5 string resource's md5 joined with the md5 of the typed text. The
     * old password goes through the same hash, so validationPwd receives it in the same form that
     * setPassword sends.
     */
    private String hash(EditText input) {
        return MD5Util.md5(MD5Util.md5(getString(R.string.pwdMd5)) + MD5Util.md5(input.getText().toString()));
    }

    private void submit() {
        // By precedence this reads (amend and old length not 6) or new length not 6, so the old
        // field is checked only when amending. Only lengths are checked here.
        if (amend && et_old_pwd.length() != 6 || et_pwd.length() != 6) {
            ToastHelper.ShowToast("请输入6位数字密码", this);
            return;
        }
        if (!TextUtils.equals(et_pwd.getText(), et_pwd_again.getText())) {
            ToastHelper.ShowToast("两次输入的密码不一致", this);
            return;
        }
        final String token = LocalDataManager.getInstance().getLoginInfo().getToken();
        final String pwd = hash(et_pwd);
        Observable<BaseResponse> request = !amend ? SourceFactory.create().setPassword(token, pwd)
                : SourceFactory.create().validationPwd(token, hash(et_old_pwd)).flatMap(new Func1<BaseResponse, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(BaseResponse checked) {
                // A failed check (non-zero error) goes straight to onNext, so its message is shown
                // and the screen stays open. setPassword runs only after a check returns 0.
                return checked.getError() != 0 ? Observable.just(checked) : SourceFactory.create().setPassword(token, pwd);
            }
        });
        showProgressDialog();
        subscription = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    // Nothing to do here, because the progress dialog is dismissed in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastHelper.ShowToast(getString(R.string.msg_network_error), SetPayPwdActivity.this);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissProgressDialog();
                        ToastHelper.ShowToast(response.getMsg(), SetPayPwdActivity.this);
                        // Only error 0 counts as success. Saving the updated login info makes
                        // later reads of it carry the new flag.
                        if (response.getError() == 0) {
                            LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                            loginInfo.setPayPwd("2");
                            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops delivery to this destroyed screen. The null check covers a screen that is closed
        // before any submit.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
