/*
 * Hosts NewLiveFragment in a bare FragmentActivity, waits until the server's lives have produced a
 * laid-out live card, taps that card and checks which screen it started. The wait is on the card
 * view itself, not on adapter data, because the tap needs a view that exists.
 */
package com.obrifen.app.home.newlive;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newest lives from the server; a card opens the room, or the anchor's page when not live. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveFragmentTest extends WalletTestBase {

    @Test
    public void theListShowsTheServersLivesAndACardOpensTheRoom() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewLiveFragment()).commitNow();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        await(() -> list.findViewById(R.id.rlayout_leftLive) != null);
        tap(list.findViewById(R.id.rlayout_leftLive));
        String opened = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        // Either target passes because the screen opened depends on whether the stored anchor is
        // live. The class name doubles as the failure message.
        assertTrue(opened, opened.endsWith(".RoomActivity") || opened.endsWith(".OtherUserActivity1"));
    }
}
