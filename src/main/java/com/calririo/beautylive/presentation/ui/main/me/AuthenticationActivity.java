/*
 * All wiring happens in init: back closes the screen, the captcha link sends a code and starts a
 * 60-second countdown, and submit checks phone and captcha before sending all four fields. Unlike
 * the login screens it uses no presenter; its own CompositeSubscription holds the requests and
 * onDestroy clears it along with the timer. A successful submit shows the server's message and
 * closes the screen.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Anchor approval: real name, id card and a phone proven by SMS captcha go to the server for review
 * (realNameBindPhone); the live chooser then finds the request committed.
 */
public class AuthenticationActivity extends BaseActivity {
    private EditText et_realName, et_idCard, et_phone, et_captcha;
    private TextView tv_getCaptcha;
    /**
     * Non-null only while a countdown runs; the captcha click does nothing until onFinish resets
     * it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds every request this screen starts so onDestroy can end them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent createIntent(Context context) {
        return new Intent(context, AuthenticationActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        et_realName = $(R.id.et_realName);
        et_idCard = $(R.id.et_idCard);
        et_phone = $(R.id.et_phone);
        et_captcha = $(R.id.et_captcha);
        tv_getCaptcha = $(R.id.tv_getCaptcha);
    }

    @Override
    protected void init() {
        subscribeClick(R.id.rlayout_back, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        subscribeClick(tv_getCaptcha, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // An empty phone shows a toast; a non-empty phone during a countdown is ignored.
                if (TextUtils.isEmpty(et_phone.getText())) {
                    toastShort(R.string.phone_login_nullnumber);
                } else if (countDownTimer == null) {
                    sendCaptcha(et_phone.getText().toString().trim());
                }
            }
        });
        subscribeClick(R.id.tv_submit, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only phone and captcha are required; real name and id card may be empty and are
                // sent trimmed.
                if (TextUtils.isEmpty(et_phone.getText())) {
                    toastShort(R.string.phone_login_nullnumber);
                } else if (TextUtils.isEmpty(et_captcha.getText())) {
                    toastShort(R.string.phone_login_nullcode);
                } else {
                    submit();
                }
            }
        });
    }

    private void sendCaptcha(String phone) {
        subscriptions.add(SourceFactory.create().sendCaptcha(phone)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                }));
        // The countdown starts as soon as the request is subscribed, not when it succeeds, so a
        // failed send still locks the link for 60 seconds.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 45,300 ms left shows 45.
                tv_getCaptcha.setText(getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tv_getCaptcha.setText(R.string.login_captcha_get);
                // Nulling the field re-enables the captcha link.
                countDownTimer = null;
            }
        }.start();
    }

    private void submit() {
        // The loading dialog goes up before the request is built.
        showLoadingDialog();
        Subscription subscription = SourceFactory.create().realNameBindPhone(et_realName.getText().toString().trim(),
                et_idCard.getText().toString().trim(), et_phone.getText().toString().trim(), et_captcha.getText().toString().trim())
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The message comes from the server response, so its wording is not set
                        // here.
                        toastShort(response.getMsg());
                        finish();
                    }
                });
        // Added so that a request still running when the screen closes is ended in onDestroy.
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // clear unsubscribes everything held but leaves the container usable, unlike unsubscribe.
        subscriptions.clear();
    }
}
