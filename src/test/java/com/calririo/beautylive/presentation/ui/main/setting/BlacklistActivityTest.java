/*
 * Checks unblocking from the blacklist screen. After the server's two entries load, the test taps
 * the first row and confirms in the dialog. The row must leave the list at once, and user 2 must
 * be left with one stored entry whose hitId is 4.
 */
package com.calririo.beautylive.presentation.ui.main.setting;

import android.support.v7.widget.RecyclerView;

import com.calririo.beautylive.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest extends WalletTestBase {

    @Test
    public void unblockingRemovesTheUserFromTheStoredBlacklist() throws Exception {
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.hitlist_recycler);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(list.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.oktext));
        // Asserted without waiting: the adapter drops the row in the same click, before any server
        // answer.
        assertEquals(1, list.getAdapter().getItemCount());
        // The server removal happens asynchronously, so the remaining count for user 2 is polled.
        await(() -> server.state.select("hits", h -> h.get("userId").getAsInt() == 2).size() == 1);
        assertEquals(4, server.state.select("hits", h -> h.get("userId").getAsInt() == 2).get(0).get("hitId").getAsInt());
    }
}
