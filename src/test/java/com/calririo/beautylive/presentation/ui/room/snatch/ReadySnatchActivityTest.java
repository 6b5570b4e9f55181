/*
 * Builds ReadySnatchActivity from the intent its own start method produces, using goods row 1 from
 * the test server, and walks through the screen in a single test. It counts the banner's
 * PhotoFragments, then taps the rules, lucky-list and live areas and checks each started intent.
 * server, tap and await come from WalletTestBase.
 */
package com.calririo.beautylive.presentation.ui.room.snatch;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.evmerix.base.WebActivity;
import cn.evmerix.data.http.bean.anchor.AnchorGoodsBean;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.PhotoFragment;
import com.google.gson.Gson;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ready room shows the goods' banner, opens the rules, the lucky list and the anchor's live room. */
@RunWith(RobolectricTestRunner.class)
public class ReadySnatchActivityTest extends WalletTestBase {

    @Test
    public void theBannerRulesLuckyListAndLive() throws Exception {
        // A plain host activity whose only job is to catch the intent that start fires.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The goods are the server's own JSON row parsed with Gson, so the screen shows the data
        // the server holds.
        ReadySnatchActivity.start(caller, "1", 1, new Gson().fromJson(server.state.find("snatchGoods", "id", 1), AnchorGoodsBean.class));
        final ReadySnatchActivity ready = Robolectric.buildActivity(ReadySnatchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        int photos = 0;
        for (Fragment f : ready.getSupportFragmentManager().getFragments()) {
            photos += f instanceof PhotoFragment ? 1 : 0;
        }
        // The banner is expected to hold two PhotoFragments for goods 1.
        assertEquals(2, photos);
        tap(ready.findViewById(R.id.layout_rule));
        Intent rules = shadowOf(ready).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(ReadySnatchActivity.RULE_DUO_BAO_URL, rules.getStringExtra("url"));
        tap(ready.findViewById(R.id.layout_lucky_list));
        Intent lucky = shadowOf(ready).getNextStartedActivity();
        // The lucky list is opened by action string, and its id extra is expected to be 1.
        assertEquals("com.obrifen.app.PublishDetailActivity.Action", lucky.getAction());
        assertEquals(1, lucky.getIntExtra("id", 0));
        tap(ready.findViewById(R.id.layout_live));
        // Only the live tap needs await, because its intent is started after asynchronous work;
        // peek leaves the intent in place for the read below.
        await(() -> shadowOf(ready).peekNextStartedActivity() != null);
        Intent room = shadowOf(ready).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room number and the goods id must both reach RoomActivity's extras.
        assertEquals("10001", room.getStringExtra(RoomActivity.EXTRA_ROOM_NUM));
        assertEquals(1, room.getIntExtra(RoomActivity.EXTRA_GOODS_ID, 0));
    }
}
