package cn.evmerix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import cn.evmerix.base.region.RegionBean;
import cn.evmerix.base.region.RegionDataHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    @Test
    public void webActivityPutsItsPageUnderTheHeadWithABackButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://127.0.0.1/a");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.getBaseHeadView().getHeadBackButton().getVisibility());
        activity.getBaseHeadView().getHeadBackButton().performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void regionsArePickedProvinceThenCityThenArea() {
        RegionDataHelper helper = new RegionDataHelper(RuntimeEnvironment.getApplication());
        List<RegionBean> provinces = helper.getProvinceRegionBeans();
        assertFalse(provinces.isEmpty());
        List<RegionBean> cities = helper.getRegionBeans(provinces.get(0).getI());
        List<RegionBean> areas = helper.getRegionBeans(cities.get(0).getI());
        assertEquals(cities.get(0).getI(), areas.get(0).getP());
        assertEquals(areas.get(0).getN(), helper.getRegionFromId(areas.get(0).getI()).getN());
        helper.closeDatabase();
    }
}
