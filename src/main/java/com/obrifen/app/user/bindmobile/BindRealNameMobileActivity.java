/*
 * Screen that requires a user to bind a mobile number before continuing. It validates the phone
 * number and captcha, reads the stored openid and platform, and hands them to the presenter.
 * Requesting a captcha also starts a 60-second countdown on the button label. The back button logs
 * the user out of the messaging client, caches their name and avatar path, opens the login screen
 * and broadcasts a finish action. A successful bind opens the main activity and closes this one.
 */
package com.obrifen.app.user.bindmobile;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.evmerix.niugou.FigoHaoCatAdapter;
import com.obrifen.app.R;
import com.obrifen.app.base.mvp.MVPBaseActivity;
import com.calririo.beautylive.data.sharedpreference.PrefsHelper;
import com.calririo.beautylive.databinding.ActivityBindRealNameMobileBinding;
import com.calririo.beautylive.domain.LoginManager;
import com.calririo.beautylive.presentation.ui.chatting.utils.FileHelper;
import com.calririo.beautylive.presentation.ui.chatting.utils.SharePreferenceManager;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.calririo.beautylive.presentation.ui.login.bean.BindMobileBean;
import com.calririo.beautylive.presentation.ui.main.setting.SettingActivity;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindRealNameMobileActivity extends MVPBaseActivity<BindRealNameMobileContract.View, BindRealNameMobilePresenter, ActivityBindRealNameMobileBinding>
        implements BindRealNameMobileContract.View, View.OnClickListener {
    /**
     * Set when a captcha is requested and reset to null when the countdown finishes.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void setListeners() {
        mBinding.tvSubmit.setOnClickListener(this);
        mBinding.tvGetCaptcha.setOnClickListener(this);
        mBinding.rlayoutBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mBinding.tvTitle.setText("绑定手机号");
        mBinding.tvCurrentPhone.setText("根据国家规定要绑定手机号才能使用");
        mBinding.llayoutPhone.setVisibility(View.VISIBLE);
        // The presenter dereferences its LoginManager in both sendCaptcha and bindPhone, so it is
        // injected here before any click can reach them.
        mPresenter.setLoginManager(new LoginManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_real_name_mobile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The checks run in order and the first failure shows a toast and returns: empty
                // phone, empty captcha, missing openid, missing platform, then phone format.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString())) {
                    toastShort(getString(R.string.phone_login_badnumber));
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etCaptcha.getText().toString())) {
                    toastShort(getString(R.string.phone_login_nullcode));
                    return;
                }
                // The openid and platform come from the bind-mobile data saved in preferences
                // rather than from this screen's inputs.
                BindMobileBean bindMobileBean = PrefsHelper.getBindMobile();
                if (TextUtils.isEmpty(bindMobileBean.getOpenid())) {
                    toastShort(getString(R.string.msg_unknown_error));
                    return;
                }
                if (TextUtils.isEmpty(bindMobileBean.getPlatform())) {
                    toastShort(getString(R.string.msg_unknown_error));
                    return;
                }
                if (!isMobileNO(mBinding.etPhone.getText().toString())) {
                    toastShort(getString(R.string.phone_login_badnumber));
                    return;
                }
                mPresenter.bindPhone(mBinding.etPhone.getText().toString(),
                        mBinding.etCaptcha.getText().toString(), bindMobileBean.getOpenid(), bindMobileBean.getPlatform());
                break;
            // Back does not simply close the screen; it logs the user out and returns them to
            // login.
            case R.id.rlayout_back:
                outLogin();
                break;
            case R.id.tv_getCaptcha:
                if (TextUtils.isEmpty(mBinding.etPhone.getText())) {
                    toastShort(getString(R.string.phone_login_nullnumber));
                    return;
                }
                if (!isMobileNO(mBinding.etPhone.getText().toString())) {
                    toastShort(getString(R.string.phone_login_badnumber));
                    return;
                }
                // The countdown starts right after the request is issued and does not wait for the
                // server reply.
                mPresenter.sendCaptcha(mBinding.etPhone.getText().toString());
                // Runs for 60000 ms and ticks every 1000 ms. Integer division gives whole seconds,
                // so 45300 ms remaining shows as 45.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mBinding.tvGetCaptcha.setText(getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        mBinding.tvGetCaptcha.setText(R.string.login_captcha_get);
                        countDownTimer = null;
                    }
                }.start();
                break;
        }
    }

    /**
     * 验证手机格式
     */
    public boolean isMobileNO(String mobiles) {
        // Matches 11 digits starting with 1 and a second digit from 3 to 9.
        String telRegex = "^1[3-9]\\d{9}$";
        // For example, 13912345678 matches, while 12912345678 fails on the second digit and a
        // 10-digit number fails on length.
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 用户注销
     */
    private void outLogin() {
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (null != myInfo) {
            File avatarFile = myInfo.getAvatarFile();
            // When the messaging client has no avatar file, it falls back to the locally stored
            // avatar path for that user name.
            if (avatarFile == null || !avatarFile.isFile()) {
                String path = FileHelper.getUserAvatarPath(myInfo.getUserName());
                avatarFile = new File(path);
                if (avatarFile.exists()) {
                }
            }
            // The user name and avatar path are cached before logout, while myInfo is still
            // available.
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
            JMessageClient.logout();
        }
        startActivity(LoginActivity.createIntent(this));
        // 发送退出的广播
        Intent i = new Intent();
        // Receivers registered for this action get the login activity's simple name under
        // SettingActivity.CLASS_NAME as an extra.
        i.setAction("com.calririo.beautylive.ACTION_FINISH");
        String className = LoginActivity.class.getSimpleName();
        if (className != null) {
            i.putExtra(SettingActivity.CLASS_NAME, className);
        }
        // The broadcast is local, so only receivers in this app process get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        finish();
    }

    @Override
    public void BindSuccess() {
        // Called by the presenter once the bind reply carries data; it opens the main activity and
        // removes this screen.
        Intent mainActivityIntent = FigoHaoCatAdapter.getOpenMainActivityIntent();
        startActivity(mainActivityIntent);
        finish();
    }
}
