/*
 * Hosts the home live fragments in plain FragmentActivity instances and checks them against the
 * local backend from WalletTestBase. The first test waits for the hot and followed lists, then
 * taps cards to check which screen each opens, and loads the recommended lives in a second host.
 * The second test sets an older installed version than the server's latest so the update prompt
 * appears, confirms it, and checks that only an app-local ACTION_END leads to the install screen.
 */
package com.obrifen.app.groups.fragment.details;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.util.PopupWindowUtils;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.live.remmend.LiveRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tabs (followed, hot) and the recommended lives; a card opens the room, or the anchor's page when not live; the hot page's update. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveFragmentTest extends WalletTestBase {

    /**
     * commitNow attaches the fragment synchronously, so its views exist when host returns.
     */
    private FragmentActivity host(android.support.v4.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theListsShowTheServersLivesAndACardOpensTheRoomOrTheAnchor() throws Exception {
        final FragmentActivity activity = host(HomeLiveFragment.newInstance());
        final View content = activity.findViewById(android.R.id.content);
        // The hot page (shown first) lists every anchor; the followed page only 小美 (live) and 糖糖 (resting).
        await(() -> texts(content).contains("莉莉|") && texts(content).contains("休息中"));
        RecyclerView followed = (RecyclerView) content.findViewById(R.id.smrv_careAndHotLive);
        // The followed list holds two cards.
        assertEquals(2, followed.getAdapter().getItemCount());
        // The live anchor's card opens the room.
        tap(followed.getChildAt(0).findViewById(R.id.rlayout_leftLive));
        assertEquals(RoomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The resting anchor's card opens the anchor's user page instead.
        tap(followed.getChildAt(1).findViewById(R.id.rlayout_leftLive));
        assertEquals(OtherUserActivity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The recommended fragment gets its own host, so its texts are read apart from the live
        // tabs.
        final View recommended = host(LiveRecommendFragment.newInstance()).findViewById(android.R.id.content);
        await(() -> texts(recommended).contains("小美") && texts(recommended).contains("莉莉"));
    }

    @Test
    public void anUpdateInstallsOnTheDownloadsOwnEndAloneNotOnAnotherAppsBroadcast() throws Exception {
        // The installed version 1.0.0 is below the server's latest 1.0.1, which should bring up
        // the update popup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        server.state.table("appVersion").get(0).addProperty("latestVersion", "1.0.1");
        // pw_picker is static, so it is cleared first; otherwise a popup left by an earlier test
        // could satisfy the wait.
        PopupWindowUtils.pw_picker = null;
        FragmentActivity activity = host(HomeLiveHotFragment.newInstance());
        await(() -> PopupWindowUtils.pw_picker != null && PopupWindowUtils.pw_picker.isShowing());
        // Confirming the update starts the download.
        tap(PopupWindowUtils.pw_picker.getContentView().findViewById(R.id.tv_confirm));
        // A global ACTION_END, such as another app could send, must not start the install.
        activity.sendBroadcast(new Intent("ACTION_END"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The same action sent locally is what opens the install screen.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_END"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
