/*
 * Robolectric test against the test base's local server: it logs in as user 1, opens the video
 * manager through its start helper, deletes the second of three videos through the confirm popup,
 * and checks both the list and the server.
 */
package com.obrifen.app.user.personal;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.evmerix.data.data.SpHelper;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest extends WalletTestBase {

    @Test
    @Config(qualifiers = "h2000dp")
    public void myVideosAreListedAndDeletingOneRemovesIt() throws Exception {
        me = server.state.find("users", "id", 1);
        // The saved login carries a token that the local server issued for user 1, so the screen's
        // requests run as that user.
        SpHelper.saveData("loginInfo", "{\"token\":\"" + server.state.issueToken(me) + "\",\"userId\":\"1\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        VideoManagerActivity.start(home);
        VideoManagerActivity videos = Robolectric.buildActivity(VideoManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) videos.findViewById(R.id.rv_videos);
        await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.tv_no)).getText().toString());
        tap(row.itemView.findViewById(R.id.delete));
        // The confirm button sits in a PopupWindow, which is reached through the application's
        // latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertNull(server.state.find("videos", "id", 2));
    }
}
