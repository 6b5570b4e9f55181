/*
 * Checks the hometown picker of the profile editor. A UserInfo parsed from a small JSON object
 * seeds the screen, and tapping the hometown row opens a popup of wheels. Confirming after the
 * city wheel has moved must update the row's displayed text at once and, later, the district and
 * city fields of the server's user record.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.presentation.ui.widget.weelview.WheelView;
import com.google.gson.Gson;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyPersonalInfoActivityTest extends WalletTestBase {

    @Test
    public void aRegionPickedOnTheWheelsIsStoredAndShown() throws Exception {
        // Only id, nickname and sex are given, so every other UserInfo field keeps whatever value
        // Gson leaves for a missing key.
        UserInfo info = new Gson().fromJson("{\"id\":\"2\",\"nickname\":\"阿强\",\"sex\":0}", UserInfo.class);
        ModifyPersonalInfoActivity activity = Robolectric.buildActivity(ModifyPersonalInfoActivity.class,
                ModifyPersonalInfoActivity.createIntent(RuntimeEnvironment.getApplication(), info)).setup().get();
        tap(activity.findViewById(R.id.edit_profile_rl_hometown));
        // The popup may appear only after queued main-thread work runs, so the test waits until
        // Robolectric has recorded one before reading it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView city = (WheelView) popup.getContentView().findViewById(R.id.wv_city);
        // Moves the city wheel to index 1, its second entry; the expected text below pairs that
        // city with its first district.
        city.setCurrentItem(1);
        tap(popup.getContentView().findViewById(R.id.tv_ok));
        assertEquals("广东省 深圳市 南山区", ((TextView) activity.findViewById(R.id.edit_profile_tv_hometown)).getText().toString());
        // The label changes in the same click, but the server write is asynchronous, so the stored
        // district and city are polled instead of asserted directly.
        await(() -> me.has("district") && "南山区".equals(me.get("district").getAsString()) && "深圳市".equals(me.get("city").getAsString()));
    }
}
