/*
 * Covers the vote web page and its JavaScript bridge: a vote message from the page opens the
 * recharge screen, whose payment result is written back into the web view as a payResultCallBack
 * call. Votes are stored only when the payment answers paid, a WeChat order is kept unpaid, and
 * the page's share and file-chooser hooks are driven from the test. The static PayTask paid flag
 * is reset after each test.
 */
package com.obrifen.app.home.vote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.alipay.sdk.app.PayTask;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteWebViewActivityTest extends WalletTestBase {
    /**
     * Page address every test loads and the first test checks as the last loaded URL.
     */
    private static final String PAGE = "http://vote.votehost.example/vote/index.html";
    /**
     * Vote message passed to the bridge; the tests change only playerID and read num back as 5.
     */
    private static final String VOTE = "{\"id\":\"1\",\"playerID\":\"2\",\"gid\":\"3\",\"num\":\"5\",\"price\":\"coin_60\"}";

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    private VoteWebViewActivity openPage() {
        // The page address travels in mUrl, with mIsMovie off.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteWebViewActivity.class).putExtra("mUrl", PAGE).putExtra("mIsMovie", false);
        return Robolectric.buildActivity(VoteWebViewActivity.class, intent).setup().get();
    }

    private static VoteNiuGouJsClickInterface bridge(VoteWebViewActivity page) {
        // The page registers its bridge under the name "myObj"; the shadow web view hands it back
        // so the test can call it as page script would.
        return (VoteNiuGouJsClickInterface) ((ShadowWebView) shadowOf(page.webView)).getJavascriptInterface("myObj");
    }

    @Test
    public void votePageOrdersVotesAndWritesThemOnlyWhenPaid() throws Exception {
        VoteWebViewActivity page = openPage();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        bridge(page).testCall(VOTE);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(VoteRechargeActivity.class.getName(), started.getComponent().getClassName());

        VoteRechargeActivity recharge = Robolectric.buildActivity(VoteRechargeActivity.class, started).setup().get();
        tap(recharge.findViewById(R.id.recharge_fl_alipay));
        // The unpaid Alipay answer is written back as callback '0' and no vote row is stored.
        await(() -> "javascript:payResultCallBack('0')".equals(web.getLastLoadedUrl()));
        assertTrue(server.state.table("votes").isEmpty());

        PayTask.setPaid(true);
        Thread.sleep(60);
        // With paid set, a second tap stores one vote of 5, writes callback '1' and finishes the
        // recharge screen.
        tap(recharge.findViewById(R.id.recharge_fl_alipay));
        await(() -> "javascript:payResultCallBack('1')".equals(web.getLastLoadedUrl()));
        assertEquals(1, server.state.table("votes").size());
        assertEquals(5, server.state.table("votes").get(0).get("num").getAsInt());
        // Votes-player row 1 is expected to read 17 after the paid vote.
        assertEquals(17, server.state.find("votePlayers", "id", 1).get("votes").getAsInt());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void weChatOrderIsLeftUnpaidAndWritesNoVote() throws Exception {
        ShadowWebView web = shadowOf(openPage().webView);
        // Builds the recharge intent directly from the parsed vote message, skipping the page's
        // bridge.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteRechargeActivity.class)
                .putExtra("flagVoteMonkey", new com.google.gson.Gson().fromJson(VOTE, com.calririo.beautylive.presentation.ui.main.me.transaction.bean.VoteJS.class));
        VoteRechargeActivity recharge = Robolectric.buildActivity(VoteRechargeActivity.class, intent).setup().get();
        tap(recharge.findViewById(R.id.recharge_fl_wechat));
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        // The WeChat order is stored with its money and status unpaid, and no vote is written yet.
        assertEquals("6.00", server.state.table("voteOrders").get(0).get("money").getAsString());
        assertEquals("unpaid", server.state.table("voteOrders").get(0).get("status").getAsString());
        assertTrue(server.state.table("votes").isEmpty());
        // Delivering the WeChat reply still reaches the page opened earlier, which receives
        // callback '0'.
        Robolectric.buildActivity(com.obrifen.app.wxapi.WXPayEntryActivity.class, shadowOf(recharge).getNextStartedActivity()).setup();
        await(() -> "javascript:payResultCallBack('0')".equals(web.getLastLoadedUrl()));
    }

    @Test
    public void votingForOneselfOpensNoOrder() {
        VoteWebViewActivity page = openPage();
        // Only the playerID changes, to 1, and no order screen is started.
        bridge(page).testCall(VOTE.replace("\"playerID\":\"2\"", "\"playerID\":\"1\""));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void sharingFromThePageOpensTheShareSheetAndRecordsTheShare() throws Exception {
        VoteWebViewActivity page = openPage();
        bridge(page).toWebShared("{\"code\":\"c1\",\"type\":\"1\"}");
        // Idling the looper lets the share sheet's popup show before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        tap(sheet.getContentView().findViewById(R.id.player_share_ll_wechat));
        // Choosing WeChat records a share row carrying the code from the page's message.
        await(() -> !server.state.table("voteShares").isEmpty());
        assertEquals("c1", server.state.table("voteShares").get(0).get("code").getAsString());
    }

    @Test
    public void fileChooserAnswersThePickedPicture() {
        VoteWebViewActivity page = openPage();
        // A one-element array lets the anonymous callback hand the picked URIs back to the test.
        final Uri[][] picked = new Uri[1][];
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        }, null);
        // Runs the looper 300 ms ahead so a delayed picker launch has happened before the intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        photos.add("/sdcard/a.jpg");
        // Returns one picked path as the picker's result; the web callback must get it as a file
        // URI.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        assertEquals("file:///sdcard/a.jpg", picked[0][0].toString());
    }
}
