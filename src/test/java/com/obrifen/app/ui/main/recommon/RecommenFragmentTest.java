/*
 * Loads RecommenFragment against the test server and checks the feed's anchors, videos and banner,
 * the targets that cards open, and the update offer. Before each test, the app's installed version
 * is fixed at 1.0.0 and the static update popup is cleared, so a server version compared against
 * it decides whether an update is offered. open() builds the host activity, adds the fragment and
 * returns its list once it has items. The field activity is kept so tests can read the activities
 * it started.
 */
package com.obrifen.app.ui.main.recommon;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calririo.beautylive.presentation.ui.niugou.VideoDetailActivity;
import com.calririo.beautylive.util.PopupWindowUtils;
import com.calririo.beautylive.util.upapk.DownLoadService;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommenFragmentTest extends WalletTestBase {
    private FragmentActivity activity;

    @Before
    public void appVersion() {
        // Fixes the installed version the update check compares with the server's latestVersion.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        // The static popup field outlives a test, so it is reset to keep one test's popup from
        // leaking into the next.
        PopupWindowUtils.pw_picker = null;
    }

    private RecyclerView open() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecommenFragment()).commitNow();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theFeedListsTheStoredAnchorsAndVideos() throws Exception {
        RecyclerView list = open();
        await(() -> list.findViewById(R.id.rlayout_leftVideo) != null);
        String texts = texts(list);
        assertTrue(texts, texts.contains("小美") && texts.contains("糖糖"));
        assertTrue(texts, texts.contains("化妆教程") && texts.contains("唱一首歌"));
        // The banner's first slide opens its stored target page.
        View slide = ((ViewGroup) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        tap(slide);
        assertEquals("http://vote.votehost.example/vote/1", shadowOf(activity).getNextStartedActivity().getStringExtra("mUrl"));
        // A live card opens the room (or the anchor's page when not live), a video card the video.
        tap(list.findViewById(R.id.rlayout_leftLive));
        String live = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        assertTrue(live, live.endsWith(".RoomActivity") || live.endsWith(".OtherUserActivity1"));
        tap(list.findViewById(R.id.rlayout_leftVideo));
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void withNoVideosTheFeedStillShowsTheAnchors() throws Exception {
        server.state.table("videos").clear();
        RecyclerView list = open();
        await(() -> list.findViewById(R.id.rlayout_leftLive) != null);
        // The overlay must be hidden even though the video request returned nothing.
        assertFalse("the loading overlay is hidden", activity.findViewById(R.id.rlayout_loading).isShown());
        String texts = texts(list);
        assertTrue(texts, texts.contains("小美") && texts.contains("糖糖"));
        assertFalse(texts, texts.contains("化妆教程") || texts.contains("唱一首歌"));
    }

    @Test
    public void aNewerServerVersionOffersTheUpdate() throws Exception {
        // Raising the server's version above the installed 1.0.0 triggers the offer.
        server.state.table("appVersion").get(0).addProperty("latestVersion", "1.0.1");
        open();
        await(() -> PopupWindowUtils.pw_picker != null && PopupWindowUtils.pw_picker.isShowing());
        tap(PopupWindowUtils.pw_picker.getContentView().findViewById(R.id.tv_confirm));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // Confirming starts DownLoadService with the server's download URL as the "downLoadurl"
        // extra.
        assertEquals("http://live.example/download/obrifen.apk", download.getStringExtra("downLoadurl"));
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        open();
        // A negative result can't be awaited, so the test sleeps to let background work finish,
        // then runs the main-looper tasks it posted before checking that no popup was created.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(PopupWindowUtils.pw_picker);
    }
}
