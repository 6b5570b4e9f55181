/*
 * Robolectric test of member search: it types a name fragment, taps the search row, waits for
 * results and expects exactly two members.
 */
package com.obrifen.app.user.member;

import android.widget.EditText;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchMemberActivityTest extends WalletTestBase {

    @Test
    public void theSearchListsOnlyMyMembersWhoseNameMatches() throws Exception {
        SearchMemberActivity activity = Robolectric.buildActivity(SearchMemberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_memberName)).setText("李");
        tap(activity.findViewById(R.id.rlayout_search));
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.smrv_search);
        // The list fills after the tap returns, so await polls first. getOriginAdapter counts the
        // adapter the activity set rather than the view's wrapper, so any header or footer rows
        // the wrapper adds are not counted.
        await(() -> list.getOriginAdapter().getItemCount() > 0);
        assertEquals(2, list.getOriginAdapter().getItemCount());
    }
}
