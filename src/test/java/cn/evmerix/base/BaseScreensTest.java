/*
 * Checks the base WebActivity on a Robolectric device. Started with a url, it must show the head's
 * back button, a head 48 dp tall and content laid out beneath it, and tapping back must finish the
 * activity.
 */
package cn.evmerix.base;

import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // setup carries the activity through to visible, so its views have been measured.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.getBaseHeadView().getHeadBackButton().getVisibility());
        // 48 dp in pixels: at density 1.5 that is 72, with one pixel of slack.
        assertEquals(48 * activity.getResources().getDisplayMetrics().density, activity.findViewById(R.id.headArea).getHeight(), 1);
        assertTrue("page laid out under the head", activity.findViewById(R.id.contentArea).getHeight() > 0);
        tap(activity.getBaseHeadView().getHeadBackButton());
        assertEquals(true, activity.isFinishing());
    }
}
