package com.calririo.beautylive.presentation.ui.main.setting;

import android.content.Intent;

import com.calririo.beautylive.R;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends WalletTestBase {

    @Test
    public void logOutClearsTheSavedLoginAndOpensLogin() {
        SettingActivity activity = Robolectric.buildActivity(com.obrifen.app.user.setting.SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_logout).performClick();
        assertNull(LocalDataManager.getInstance().getLoginInfo());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
