/*
 * Walks from the home screen's fourth tab to the settings screen and logs out. It then checks that
 * the saved login is cleared and that both screens start LoginActivity and finish. Permissions are
 * granted before home is built. The tab and each row are awaited until they have a size, because
 * tap() asserts one. Each started intent is pulled from the shadow of the activity that started
 * it.
 */
package com.calririo.beautylive.presentation.ui.main.setting;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calririo.beautylive.R;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends WalletTestBase {

    @Test
    public void logOutFromTheMainScreenClearsTheSavedLoginAndLeavesOnlyLogin() throws Exception {
        // Grants the permissions before the home screen is created, as for a user who has already
        // allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Index 3 picks the fourth child of the tab bar; tapping it is what makes the settings row
        // appear.
        View meTab = ((ViewGroup) home.findViewById(R.id.main_tabs)).getChildAt(3);
        await(() -> meTab.getWidth() > 0 && meTab.getHeight() > 0);
        tap(meTab);
        View settings = home.findViewById(R.id.llSetting);
        await(() -> settings.getWidth() > 0 && settings.getHeight() > 0);
        tap(settings);
        // The recorded intent is built into the SettingActivity under com.obrifen.app and assigned
        // to the SettingActivity type of this package.
        SettingActivity activity = Robolectric.buildActivity(com.obrifen.app.user.setting.SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View logout = activity.findViewById(R.id.setting_logout);
        await(() -> logout.getWidth() > 0 && logout.getHeight() > 0);
        tap(logout);
        assertNull(LocalDataManager.getInstance().getLoginInfo());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Home must also start LoginActivity and finish, so no earlier screen stays behind the
        // login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
