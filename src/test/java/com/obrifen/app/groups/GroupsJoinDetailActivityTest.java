/*
 * Checks that the group-member detail screen, opened through its static start helper for group 1,
 * lists that group's members and shows the stored goods title.
 */
package com.obrifen.app.groups;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupsJoinDetailActivityTest extends WalletTestBase {

    @Test
    public void aGroupsMembersAreShown() throws Exception {
        // A bare activity serves only as the launcher, so the intent built by start can be
        // captured and replayed.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GroupsJoinDetailActivity.start(home, 1);
        final GroupsJoinDetailActivity detail = Robolectric.buildActivity(GroupsJoinDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView members = (RecyclerView) detail.findViewById(R.id.recyclerView);
        // Three member rows are expected for group 1.
        await(() -> members.getAdapter().getItemCount() == 3);
        assertEquals("1", ((TextView) detail.findViewById(R.id.friendNumber)).getText().toString());
        // The shown title is compared with goods row 4's stored title rather than a fixed string.
        assertEquals(server.state.find("goods", "id", 4).get("title").getAsString(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
