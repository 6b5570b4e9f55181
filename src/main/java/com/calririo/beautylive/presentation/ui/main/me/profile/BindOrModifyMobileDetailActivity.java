/*
 * Runs the captcha-protected step of binding or changing the account phone number. Types 0 and 2
 * show a phone field and submit the typed number, captcha, token and user id to bindUser. Other
 * types show the current number and check the captcha against it; for type 1 a passed check
 * reopens this activity in bind mode. The captcha button validates input, asks the LoginPresenter
 * to send a code and starts a 60-second countdown that blocks further sends. Network calls run on
 * an IO thread, report back on the main thread, and are held in a CompositeSubscription that
 * onDestroy unsubscribes.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.util.ToastUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.eventbus.BindMobile;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.login.LoginPresenter;
import com.calririo.beautylive.presentation.ui.login.LoginUiInterface;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements LoginUiInterface so it can be handed to the LoginPresenter created in init, which
 * sends the captcha code.
 */
public class BindOrModifyMobileDetailActivity extends BaseActivity implements LoginUiInterface {
    private RelativeLayout rlayout_back;
    private TextView tv_title, tv_getCaptcha, tv_submit, tv_currentPhone;
    private EditText et_phone, et_captcha;
    private LinearLayout llayout_phone;
    /**
     * Non-null only while a captcha countdown runs; the captcha click filter uses null as the
     * signal that a new send is allowed.
     */
    private CountDownTimer countDownTimer;
    private LoginPresenter presenter;
    /**
     * Collects the bindUser and checkCaptcha subscriptions so onDestroy can unsubscribe them all
     * at once.
     */
    private CompositeSubscription compositeSubscription;
    private LocalDataManager localDataManager;
    private LoginInfo loginInfo;
    /**
     * Read from the intent in init; 0 and 2 use the bind flow, any other value the change flow.
     */
    private int type;
    private String currentPhoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_or_modify_mobile_detail;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_getCaptcha = (TextView) findViewById(R.id.tv_getCaptcha);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_currentPhone = (TextView) findViewById(R.id.tv_currentPhone);
        llayout_phone = (LinearLayout) findViewById(R.id.llayout_phone);
    }

    @Override
    protected void init() {

        Intent intent = getIntent();
        type = intent.getIntExtra(BindOrModifyMobileActivity.TYPE, 0);
        // Only the change flow reads the phone extra, so in the bind flows currentPhoneNumber
        // stays null.
        if (type == 0 || type == 2) {
            tv_title.setText("绑定手机号");
            tv_submit.setText("提交");
            llayout_phone.setVisibility(View.VISIBLE);
            tv_currentPhone.setVisibility(View.GONE);
        } else {
            currentPhoneNumber = intent.getStringExtra(BindOrModifyMobileActivity.PHONE_NUMBER);
            tv_title.setText("更换手机号");
            llayout_phone.setVisibility(View.GONE);
            tv_currentPhone.setVisibility(View.VISIBLE);
            tv_currentPhone.setText("当前绑定手机号：" + currentPhoneNumber);
            tv_submit.setText("下一步");

        }

        compositeSubscription = new CompositeSubscription();
        presenter = new LoginPresenter(this);
        localDataManager = LocalDataManager.getInstance();
        // Login info is read once here; its token and user id are used later by the bind request.
        loginInfo = localDataManager.getLoginInfo();

        rlayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // throttleFirst passes the first click and drops further clicks within the next 50 ms; the
        // filter then rejects invalid input with a toast before any request is sent.
        RxView.clicks(tv_getCaptcha).throttleFirst(50, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        if (type == 0 || type == 2) {
                            if (TextUtils.isEmpty(et_phone.getText())) {
                                toastShort(getString(R.string.phone_login_nullnumber));
                                return Boolean.FALSE;
                            } else if (!isMobileNO(et_phone.getText().toString())) {
                                toastShort(getString(R.string.phone_login_badnumber));
                                return Boolean.FALSE;
                            }
                        } else {
                            if (TextUtils.isEmpty(tv_currentPhone.getText())) {
                                toastShort(getString(R.string.phone_login_nullnumber));
                                return Boolean.FALSE;
                            }
                        }
                        // Once the input is valid, a send is allowed only when no countdown is
                        // running, so clicks during the 60 seconds do nothing.
                        return countDownTimer == null;
                    }
                }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String phone;
                if (type == 0 || type == 2) {
                    phone = et_phone.getText().toString().trim();
                } else {
                    // In the change flow this sends the number passed in by the caller, without
                    // the label prefix.
                    phone = currentPhoneNumber;
                }
                presenter.sendCaptcha(phone);
                // 60000 ms with 1000 ms ticks: onTick shows whole seconds left by integer
                // division, so 42350 ms remaining is shown as 42.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_getCaptcha.setText(getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        tv_getCaptcha.setText("获取验证码");
                        // Clearing the timer lets the filter pass the next captcha click again.
                        countDownTimer = null;
                    }
                }.start();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNumber = et_phone.getText().toString().trim();
                // Types 0 and 2 need a typed number; other types skip this check because they use
                // the number from the intent.
                if (type == 0 && TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, "手机号码不能为空!", Toast.LENGTH_SHORT);
                } else if (type == 2 && TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, "手机号码不能为空!", Toast.LENGTH_SHORT);
                } else {
                    String captcha = et_captcha.getText().toString().trim();
                    if (TextUtils.isEmpty(captcha)) {
                        ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, "验证码不能为空!", Toast.LENGTH_SHORT);
                    } else {
                        if (type == 0 || type == 2) {
                            Log.i("test", "userId:" + loginInfo.getUserId() + " phoneNumber:" + phoneNumber);
                            // The user id is parsed with Integer.parseInt, so a non-numeric id
                            // throws NumberFormatException here before the request is built.
                            Subscription subscribe = SourceFactory.create().bindUser(loginInfo.getToken(), Integer.parseInt(loginInfo.getUserId()), 1, "", phoneNumber, captcha, "", "")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<BaseResponse<Object>>() {
                                        @Override
                                        public void call(BaseResponse<Object> response) {
                                            // A null response is ignored without any message.
                                            if (response != null) {
                                                String msg = response.getMsg();
                                                // Error code 0 is treated as success; any other code
                                                // only shows the server message and leaves the
                                                // screen open.
                                                if (response.getError() == 0) {
                                                    //绑定成功  
                                                    ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, msg, Toast.LENGTH_SHORT);
                                                    // Posting BindMobile with true lets subscribers such
                                                    // as BindOrModifyMobileActivity close themselves;
                                                    // the result is set before finish so the caller
                                                    // receives RESULT_OK.
                                                    EventBus.getDefault().post(new BindMobile(true, phoneNumber));
                                                    setResult(Activity.RESULT_OK);
                                                    if (type == 2) { //会员中心绑定后去提现
                                                        // Type 2 also opens a withdrawal activity in another
                                                        // application package by explicit ComponentName
                                                        // before this screen finishes.
                                                        startActivity(new Intent().setComponent(new ComponentName("com.obrifen.app", "com.obrifen.app.user.member.CashWithdrawalActivity")));
                                                    }
                                                    finish(); //关闭当前界面

                                                } else {
                                                    ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, msg, Toast.LENGTH_SHORT);
                                                }
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Any error from the request only shows the exception
                                            // message, and the form stays filled so the user can
                                            // submit again.
                                            ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    });
                            compositeSubscription.add(subscribe);
                        } else { //更换手机号步骤
                            // The change flow checks the captcha against the number passed in the
                            // intent, not against anything typed into et_phone.
                            Subscription subscription = SourceFactory.create().checkCaptcha(currentPhoneNumber, captcha)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<BaseResponse<Object>>() {
                                        @Override
                                        public void call(BaseResponse<Object> response) {
                                            if (response != null && response.getError() == 0) {
                                                //验证通过 更换绑定手机号   
                                                if (type == 1) {
                                                    // Type 1 continues by opening this same activity
                                                    // with type 0 to enter the new number, reusing
                                                    // request code 17, and closes the verification step.
                                                    Intent intent = new Intent(BindOrModifyMobileDetailActivity.this, BindOrModifyMobileDetailActivity.class);
                                                    intent.putExtra(BindOrModifyMobileActivity.TYPE, 0);
                                                    startActivityForResult(intent, 17);
                                                    finish();
                                                } else if (type == 2) {
                                                    Intent intent = new Intent();
                                                    intent.setComponent(new ComponentName("com.obrifen.app", "com.obrifen.app.user.member.CashWithdrawalActivity"));
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else if (response != null) {
                                                // A failed check shows the server message, and the
                                                // user can correct the captcha and submit again.
                                                ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            ToastUtils.showCenter(BindOrModifyMobileDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    });
                            compositeSubscription.add(subscription);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called only by the captcha filter in the bind flows. 13812345678 passes; 12812345678 fails
     * on its second digit, and a 10-digit number fails on length.
     */
    public boolean isMobileNO(String mobiles) {
        // Accepts 11 digits starting with 1 and a second digit from 3 to 9.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    public void startActivityAndFinishOthers() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending request callbacks from showing toasts or starting activities
        // after the screen is destroyed.
        compositeSubscription.unsubscribe();
    }


}
