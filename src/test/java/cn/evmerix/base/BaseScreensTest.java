package cn.evmerix.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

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
}
