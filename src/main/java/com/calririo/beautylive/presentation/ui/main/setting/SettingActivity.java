/*
 * Wires each settings row to a click: back closes the screen, and blacklist opens
 * BlacklistActivity. About and agreement open WebActivity with the URLs from Config, and logout
 * ends the session. logout runs in order: leave JMessage, clear the stored login and account data,
 * and open the login screen. It then broadcasts for other screens to close, posts TokenOverEvent
 * and closes itself.
 */
package com.calririo.beautylive.presentation.ui.main.setting;

import android.content.Intent;
import android.os.Bundle;

import cn.evmerix.TokenOverEvent;
import cn.evmerix.base.WebActivity;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.jpush.im.android.api.JMessageClient;

import com.calririo.beautylive.R;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.obrifen.app.Config;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Settings: the blacklist, the about and agreement pages, and log out (the saved login cleared, every screen but login closed).
 */
public class SettingActivity extends BaseActivity {
    /**
     * Exposes the base class's EXTRA_CLASS_NAME under this class's own name.
     */
    public static final String CLASS_NAME = EXTRA_CLASS_NAME;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        subscribeClick(R.id.setting_back, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        subscribeClick(R.id.setting_blacklist, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(SettingActivity.this, BlacklistActivity.class));
            }
        });
        subscribeClick(R.id.setting_about, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                WebActivity.open(SettingActivity.this, Config.ABOUT_US_URL);
            }
        });
        subscribeClick(R.id.setting_agreement, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                WebActivity.open(SettingActivity.this, Config.AGREEMENT_URL);
            }
        });
        subscribeClick(R.id.setting_logout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                logout();
            }
        });
    }

    @Override
    protected void init() {
    }

    private void logout() {
        // JMessage logout runs only when the client reports a current user.
        if (JMessageClient.getMyInfo() != null) {
            JMessageClient.logout();
        }
        // Stored login info is replaced with null before the account data is cleared.
        LocalDataManager.getInstance().saveLoginInfo(null);
        AccountRepository.clearUseData();
        // The login screen is started before the broadcast, so a screen remains once the others
        // close; the broadcast is given LoginActivity's simple name.
        startActivity(LoginActivity.createIntent(this));
        sendFinishBroadcast(LoginActivity.class.getSimpleName());
        // HomeActivity is no BaseActivity: on TokenOverEvent it clears the task under a new login screen.
        EventBus.getDefault().post(new TokenOverEvent());
        // This screen closes itself directly, whatever the broadcast does.
        finish();
    }
}
