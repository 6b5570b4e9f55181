/*
 * Sends a comment on video 1 and checks that it reaches both the server table and the screen's
 * list. The existing comment must load first. After sending, the table is expected to hold two
 * rows, the new one second with the signed-in user's id. The adapter's entities are then polled
 * until they also count two.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calririo.beautylive.R;
import com.google.gson.JsonObject;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoCommentActivityTest extends WalletTestBase {

    @Test
    public void aSentCommentIsStoredAndListed() throws Exception {
        VideoCommentActivity activity = Robolectric.buildActivity(VideoCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCommentActivity.class).putExtra("videoId", 1)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() >= 1);
        EditText box = (EditText) activity.findViewById(R.id.et_comment);
        box.setText("好看");
        // The comment is sent through the editor's IME send action rather than a button, so
        // onEditorAction drives it directly.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> server.state.table("videoComments").size() == 2);
        JsonObject stored = server.state.table("videoComments").get(1);
        assertEquals("好看", stored.get("content").getAsString());
        // The stored userId is text, so it is compared as the string "2", the user the base signs
        // in as.
        assertEquals("2", stored.get("userId").getAsString());
        await(() -> ((AllCommentRVAdapter) list.getAdapter()).entities.size() == 2);
    }
}
