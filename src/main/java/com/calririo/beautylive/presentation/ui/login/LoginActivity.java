/*
 * Runs the login screen, which signs a user in either with a phone number and SMS code or through
 * QQ or WeChat authorization. On the phone path, the get-code button checks the inputs, asks
 * LoginPresenter to send a code and starts a 60-second countdown that blocks further requests. The
 * login button then passes the country code joined to the number, the code, and any accepted
 * invite's distributor id to the presenter. An optional invite dialog looks the code up in
 * DistributionRepository and keeps the result in mDistributorBean. On the third-party path,
 * ShareSDK fetches the user's profile, onComplete sends it to LoginManager.thirdLogin, and a
 * success saves the login data and opens the main screen.
 */
package com.calririo.beautylive.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.WebActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.expandData.data.bean.DistributorBean;
import cn.evmerix.expandData.data.provider.callBack.DataCallBack;
import cn.evmerix.expandData.data.provider.index.DistributionRepository;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evmerix.helper.InputDialogHelper;
import com.evmerix.niugou.FigoHaoCatAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.ThirdLoginPlatform;
import com.calririo.beautylive.data.sharedpreference.PrefsHelper;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.LoginManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.login.bean.BindMobileBean;
import com.calririo.beautylive.presentation.ui.login.country.CountryActivity;
import com.calririo.beautylive.presentation.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements PlatformActionListener so that ShareSDK results for QQ and WeChat authorization come
 * back to onComplete, onError and onCancel below.
 */
public class LoginActivity extends BaseActivity implements LoginUiInterface, PlatformActionListener {

    /**
     * Used only by the third-party path in onComplete; the phone-number path goes through
     * presenter instead.
     */
    private LoginManager loginManager = new LoginManager();

    /**
     * Intent extra keys read from the country picker's result in onActivityResult.
     */
    public static final String COUNTRY_CODE = "countryCode";
    public static final String COUNTRY_NAME = "countryName";
    /**
     * Request code for CountryActivity; onActivityResult ignores any other code.
     */
    public static final int COUNTRY_CODE_REQUEST = 0x86;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    // 微信、QQ登录、协议
    private ImageButton wechatLoginView;
    private ImageButton qqLoginView;
    TextView mAgreementView;

    // 获取验证码的按钮
    private Button btn_getCaptcha;
    // 手机号码输入框
    private EditText et_loginPhone;
    private EditText mPass;
    //验证码输入框
    private EditText et_captcha;
    //登录和注册的按钮
    private Button mLogin, mRegister;

    //国家代码选择
    private RelativeLayout mCountryLayout;
    private TextView mCountryName;
    private EditText mCountryCode;


    public final static int MSG_USERID_FOUND = 1;
    public final static int MSG_LOGIN = 2;
    public final static int MSG_AUTH_CANCEL = 3;
    public final static int MSG_AUTH_ERROR = 4;
    public final static int MSG_AUTH_COMPLETE = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any stored QQ and WeChat authorization when the screen is created, so a new
        // sign-in does not start from an earlier account.
        new QQ().removeAccount(true);
        new Wechat().removeAccount(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        wechatLoginView = (ImageButton) findViewById(R.id.wechatLoginView);
        qqLoginView = (ImageButton) findViewById(R.id.qqLoginView);
        mAgreementView = (TextView) findViewById(R.id.agreementView);
        et_loginPhone = (EditText) findViewById(R.id.et_loginPhone);
        mPass = (EditText) findViewById(R.id.login_pass);
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        btn_getCaptcha = (Button) findViewById(R.id.btn_getCaptcha);
        mLogin = (Button) findViewById(R.id.btn_login);
        mRegister = (Button) findViewById(R.id.login_register_btn);
        mCountryLayout = (RelativeLayout) findViewById(R.id.login_country_layout);
        mCountryName = (TextView) findViewById(R.id.login_country_tx);
        mCountryCode = (EditText) findViewById(R.id.login_country_code);
        tv_otherInvite = (TextView) findViewById(R.id.tv_otherInvite);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);

        // Defaults to China (+86); isMobileNO checks only 11-digit numbers starting with 1,
        // and is applied only when the country code is 86.
        mCountryName.setText("中国");
        mCountryCode.setText("86");
        //控制系统下软键盘
        et_loginPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The keyboard request is deferred by 20 ms instead of running directly inside findViews,
        // so it happens after this setup returns and the field can take focus.
        et_loginPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput();  /*显示软件盘*/
            }
        }, 20);
        // Opens the agreement page bundled in the app's assets in the in-app web screen.
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.open(LoginActivity.this, "file:///android_asset/login_agreement.html");
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // throttleFirst drops repeat taps within 50 ms. The filter then checks, in order, that a
        // country code is present, that a phone number is present, that the number has the Chinese
        // format when the code is 86, and that no countdown is already running. Each failed check
        // shows a toast, except a running countdown, which blocks the tap silently.
        RxView.clicks(btn_getCaptcha)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        if (TextUtils.isEmpty(mCountryCode.getText())) {
                            toastShort(getString(R.string.login_country_errorcode));
                            return false;
                        } else if (TextUtils.isEmpty(et_loginPhone.getText())) {
                            toastShort(getString(R.string.phone_login_nullnumber));
                            return false;
                        } else if ("86".equals(mCountryCode.getText().toString().trim()) && !isMobileNO(et_loginPhone.getText().toString())) {
                            toastShort(getString(R.string.phone_login_badnumber));
                            return false;
                        } else if (countDownTimer == null) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        final String phone = et_loginPhone.getText().toString().trim();
                        final String countryCode = mCountryCode.getText().toString().trim();
                        // Only the phone number, without the country code, is sent to the
                        // presenter here.
                        presenter.sendCaptcha(phone);
                        //点击获取验证码后，会有60s的倒计时
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows whole seconds left, truncated; for example, 45,300 ms
                                // remaining displays 45.
                                btn_getCaptcha.setText(getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                btn_getCaptcha.setText(R.string.login_captcha_get);
                                // Clearing the field reopens the filter above, so a new code can
                                // be requested only after the 60 seconds have run out.
                                countDownTimer = null;
                            }
                        }.start();
                    }
                });

        // Login is allowed once a phone number, a country code and a code have been typed; the
        // number's format is not rechecked here.
        RxView.clicks(mLogin).throttleFirst(50, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        if (TextUtils.isEmpty(et_loginPhone.getText()) || TextUtils.isEmpty(mCountryCode.getText().toString())) {
                            toastShort(getString(R.string.phone_login_badnumber));
                            return false;
                        } else if (TextUtils.isEmpty(et_captcha.getText())) {
                            toastShort(getString(R.string.phone_login_nullcode));
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        final String captcha = et_captcha.getText().toString().trim();
                        Log.i("lalalalla", mCountryCode.getText().toString().trim() + et_loginPhone.getText().toString().trim());
                        if (mDistributorBean == null) {
                            // Sends the country code and phone joined with no separator; for
                            // example, "86" and "13900000000" become "8613900000000".
                            presenter.loginByCaptcha(mCountryCode.getText().toString().trim() + et_loginPhone.getText().toString().trim(), captcha);
                        } else {
                            // If an invite code was accepted, the distributor's id is passed as
                            // well.
                            presenter.loginByCaptcha(mCountryCode.getText().toString().trim() + et_loginPhone.getText().toString().trim(), captcha, mDistributorBean.id);
                        }

                    }
                });

        RxView.clicks(mRegister).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent i = RegisterActivity.createIntent(LoginActivity.this);
                        startActivity(i);
                    }
                });

        RxView.clicks(mCountryLayout).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The picked country comes back through onActivityResult under
                        // COUNTRY_CODE_REQUEST.
                        startActivityForResult(CountryActivity.createIntent(LoginActivity.this), COUNTRY_CODE_REQUEST);
                    }
                });

        mCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it stood before each edit of the country code.
                oldCode = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_otherInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new dialog on each tap and stores it in mDialogBuilder, which the
                // lookup callbacks use to close it or to show an error.
                mDialogBuilder = new InputDialogHelper.Builder(LoginActivity.this)
                        .setTitle("邀请码")
                        .setInputHint("请输入邀请码")
                        .setPositiveButton("确认", new InputDialogHelper.OnPositiveClickListener() {
                            @Override
                            public void OnClickListener(View v, String value, TextView errorView) {
                                // An empty value keeps the dialog open and only shows a toast.
                                if (TextUtils.isEmpty(value)) {
                                    ToastHelper.ShowToast("请先输入邀请码", LoginActivity.this);
                                    return;
                                }
                                mDistributionRepository.getDistributorByCode(value, new DataCallBack<DistributorBean>() {
                                    @Override
                                    public void onSuccess(DistributorBean data) {
                                        // Success stores the distributor for the login button to
                                        // use and shows its code in parentheses after the label
                                        // text.
                                        mDistributorBean = data;
                                        tv_otherInvite.setText(String.format("别人邀请我（%s）", data.code));
                                        mDialogBuilder.dismiss();
                                    }

                                    @Override
                                    public void onError(ApiErrorBean response) {
                                        // A failed lookup drops any invite accepted earlier, so
                                        // login proceeds without a distributor id. The dialog
                                        // stays open and shows the server's message.
                                        mDistributorBean = null;
                                        tv_otherInvite.setText("别人邀请我");
                                        mDialogBuilder.showErrorText(response.getInfo());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }
                        });
                // Reopening the dialog pre-fills the code already accepted.
                if (mDistributorBean != null) {
                    mDialogBuilder.setInput(mDistributorBean.code);
                }
                mDialogBuilder.show();
            }
        });

        // Both third-party buttons clear the platform's stored account and then start
        // authorization; results arrive in onComplete, onError or onCancel.
        qqLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSDK.getPlatform(QQ.NAME).removeAccount(true);
                authorize(ShareSDK.getPlatform(QQ.NAME));
            }
        });

        wechatLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
                authorize(ShareSDK.getPlatform(Wechat.NAME));
            }
        });
    }

    /**
     * Shows the loading dialog, routes the platform's callbacks to this activity and requests the
     * user's profile with showUser. The callbacks act only on that request's action,
     * ACTION_USER_INFOR. The dialog is closed in the server login's onSuccess, or in onError or
     * onCancel.
     */
    private void authorize(Platform plat) {
        showLoadingDialog();
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    protected void init() {
        // presenter and mDistributionRepository are created here; the click handlers set up in
        // setListeners read them only when tapped.
        setSwipeBackEnable(false);
        mDistributionRepository = new DistributionRepository();
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's and the repository's pending work when the screen is destroyed.
        super.onDestroy();
        presenter.unsubscribeTasks();
        mDistributionRepository.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker's request is handled. A null Intent, such as one from backing
        // out, leaves the current country unchanged.
        switch (requestCode) {
            case COUNTRY_CODE_REQUEST:
                if (data != null) {
                    // Each extra is applied only if present, so a result carrying just a code
                    // keeps the old country name.
                    if (data.getStringExtra(COUNTRY_CODE) != null) {
                        mCountryCode.setText(data.getStringExtra(COUNTRY_CODE));
                    }
                    if (data.getStringExtra(COUNTRY_NAME) != null) {
                        mCountryName.setText(data.getStringExtra(COUNTRY_NAME));
                    }
                    // Focus then returns to the phone field so the number can be entered.
                    et_loginPhone.setFocusable(true);
                    et_loginPhone.setFocusableInTouchMode(true);
                    et_loginPhone.requestFocus();
                    et_loginPhone.findFocus();
                }
                break;
        }
    }

    //跳转主页
    @Override
    public void startActivityAndFinishOthers() {
        // Opens the main screen, then calls sendFinishBroadcast with MainActivity's simple class
        // name.
        startActivity(FigoHaoCatAdapter.getOpenMainActivityIntent());
        sendFinishBroadcast(MainActivity.class.getSimpleName());
    }

    /**
     * Used only when the country code is 86. For example, "13900000000" passes, "12900000000"
     * fails on its second digit, and a 10-digit number fails on length.
     */
    public boolean isMobileNO(String mobiles) {
        // Matches exactly 11 digits: "1", one of 3 to 9, then 9 digits.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /*显示输入框*/
    public void showInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested first so the keyboard attaches to the phone field.
        et_loginPhone.requestFocus();
        imm.showSoftInput(et_loginPhone, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }


    @Override
    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.d("=====", "onComplete");
        if (i == Platform.ACTION_USER_INFOR) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.ShowToast("授权成功", LoginActivity.this);
                    showLoadingDialog().setTitle("正在登录…");

                }
            });
            // openId is the user id the platform stored after authorization; it is sent as the
            // third-party identifier and saved on success.
            final String openId = platform.getDb().getUserId();
            final String platformName = formatPlatformName(platform);

            // For WeChat, the unionid from the platform's stored data is added to the profile map
            // sent to the server.
            if (platformName.equals("wechat")) {
                String unionid = platform.getDb().get("unionid");
                hashMap.put("unionid", unionid);
            }

            // The server call runs on the io scheduler, and its result is handled on the main
            // thread, where the views and the dialog can be touched.
            loginManager
                    .thirdLogin(openId, platformName, hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(this) {
                        @Override
                        protected void onDataFailure(BaseResponse<LoginInfo> response) {
                            super.onDataFailure(response);
                        }

                        @Override
                        public void onSuccess(BaseResponse<LoginInfo> response) {
                            Log.d("====", response.getMsg());
                            dismissLoadingDialog();

                            // Stores which platform and open id were used, then the returned login
                            // info, before leaving for the main screen.
                            BindMobileBean bean = new BindMobileBean();
                            bean.setOpenid(openId);
                            bean.setPlatform(platformName);
                            PrefsHelper.saveBindMobile(bean);
                            LocalDataManager.getInstance().saveLoginInfo(response.getData());

                            startActivityAndFinishOthers();
                            // Registers the returned user id as this device's JPush alias; the
                            // result callback ignores the outcome.
                            JPushInterface.setAlias(LoginActivity.this, response.getData().getUserId(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.d("=====", "onError");
        if (i == Platform.ACTION_USER_INFOR) {
            ToastHelper.ShowToast("授权失败", this);
            dismissLoadingDialog();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d("=====", "onCancel");
        if (i == Platform.ACTION_USER_INFOR) {
            ToastHelper.ShowToast("用户取消授权", this);
            dismissLoadingDialog();
        }
    }

    /**
     * Maps the platform object to the server's platform name: Sina Weibo to "sina", QQ or QZone to
     * "qq", and WeChat or WeChat Moments to "wechat". Any other platform throws
     * IllegalArgumentException.
     */
    @ThirdLoginPlatform
    private String formatPlatformName(Platform platform) {
        String platformName;
        if (platform instanceof SinaWeibo) {
            platformName = "sina";
        } else if (platform instanceof QQ || platform instanceof QZone) {
            platformName = "qq";
        } else if (platform instanceof Wechat || platform instanceof WechatMoments) {
            platformName = "wechat";
        } else {
            throw new IllegalArgumentException(String.format("Unsupported platform %s!", platform));
        }
        return platformName;
    }

    /**
     * Non-null while a code countdown runs; the get-code filter refuses taps until onFinish clears
     * it.
     */
    private CountDownTimer countDownTimer;
    private InputDialogHelper.Builder mDialogBuilder;
    /**
     * Set only by a successful invite-code lookup and cleared by a failed one; when set, its id
     * goes with the captcha login.
     */
    private DistributorBean mDistributorBean;
    /**
     * Written by the country-code watcher before each edit.
     */
    private CharSequence oldCode;

    private DistributionRepository mDistributionRepository;

    /**
     * Created in init with this activity as its LoginUiInterface; it sends the code and performs
     * the captcha login.
     */
    private LoginPresenter presenter;

    private TextView tv_otherInvite;
    private TextView tv_agreement;
}
