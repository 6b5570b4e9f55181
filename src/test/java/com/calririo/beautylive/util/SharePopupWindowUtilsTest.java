/*
 * Checks that the share sheet passes its title, text and link on to each platform. shareOn builds
 * the sheet over the activity's decor view, taps one platform button in the latest popup and idles
 * the main looper. Platform.lastShare then returns the parameters that platform last received.
 * WeChat must get the title, the link and the web page share type, followed by a success toast.
 */
package com.calririo.beautylive.util;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;

import com.calririo.beautylive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowUtilsTest {

    /**
     * A new sheet is built for each call, so every platform sees the same four values.
     */
    private void shareOn(Activity activity, int button) {
        new SharePopupWindowUtils(activity, "邀请好友", "一起来逛", "http://img.example/a.png", "http://share.example/d?c=7")
                .showSharePopupWindow(activity.getWindow().getDecorView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(button));
        // Idles so that posted share callbacks, including the success toast, run before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachPlatformGetsTheSheetsParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shareOn(activity, R.id.player_share_ll_wechat);
        Map<String, Object> wechat = Platform.lastShare(Wechat.NAME);
        assertEquals("邀请好友", wechat.get("title"));
        assertEquals("http://share.example/d?c=7", wechat.get("url"));
        assertEquals(Platform.SHARE_WEBPAGE, wechat.get("shareType"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        shareOn(activity, R.id.player_share_ll_weibo);
        // The Weibo text is the sheet's text, a space, then the link.
        assertEquals("一起来逛 http://share.example/d?c=7", Platform.lastShare(SinaWeibo.NAME).get("text"));
    }
}
