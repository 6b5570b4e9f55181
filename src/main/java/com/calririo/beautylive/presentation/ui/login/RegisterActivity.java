/*
 * The captcha button asks RegisterPresenter to send a code and starts a countdown that relabels
 * the button; taps during the countdown do nothing. The register button checks its fields and
 * hands them to the presenter, which calls gotoMain once the account is created. onDestroy stops
 * the countdown and the presenter's tasks.
 */
package com.calririo.beautylive.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.main.MainActivity;
import com.evmerix.niugou.FigoHaoCatAdapter;

import rx.functions.Action1;

/**
 * Registration: phone, SMS captcha (60 s resend countdown) and a password.
 */
public class RegisterActivity extends BaseActivity implements RegisterUiInterface {
    private EditText et_phone, et_captcha, et_password;
    private Button btn_getCaptcha;
    /**
     * Non-null exactly while a countdown runs; the click handler uses it as the guard against
     * sending a second captcha.
     */
    private CountDownTimer countDownTimer;
    private RegisterPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        et_phone = $(R.id.et_phone);
        et_captcha = $(R.id.et_captcha);
        et_password = $(R.id.et_password);
        btn_getCaptcha = $(R.id.btn_getCaptcha);
    }

    @Override
    protected void init() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void setListeners() {
        subscribeClick(btn_getCaptcha, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (TextUtils.isEmpty(et_phone.getText())) {
                    toastShort(R.string.phone_login_nullnumber);
                } else if (countDownTimer == null) {
                    presenter.sendCaptcha(et_phone.getText().toString().trim());
                    // The timer starts right after the send is requested, whatever the request's
                    // outcome.
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division: 59,400 ms left shows 59, so the label counts down
                            // in whole seconds.
                            btn_getCaptcha.setText(getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            btn_getCaptcha.setText(R.string.login_captcha_get);
                            // Clearing the field is what lets the next tap send a new captcha.
                            countDownTimer = null;
                        }
                    }.start();
                }
            }
        });
        subscribeClick(R.id.btn_register, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only phone and captcha are checked; the password may be empty and is sent as
                // typed, without trim.
                if (TextUtils.isEmpty(et_phone.getText())) {
                    toastShort(R.string.phone_login_nullnumber);
                } else if (TextUtils.isEmpty(et_captcha.getText())) {
                    toastShort(R.string.phone_login_nullcode);
                } else {
                    presenter.register(et_phone.getText().toString().trim(), et_captcha.getText().toString().trim(), et_password.getText().toString());
                }
            }
        });
    }

    @Override
    public void gotoMain() {
        startActivity(FigoHaoCatAdapter.getOpenMainActivityIntent());
        sendFinishBroadcast(MainActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running CountDownTimer keeps calling onTick, which would write to the button of a
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.unsubscribeTasks();
    }
}
