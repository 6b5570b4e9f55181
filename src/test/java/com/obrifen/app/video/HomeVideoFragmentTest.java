package com.obrifen.app.video;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calririo.beautylive.presentation.ui.niugou.VideoDetailActivity;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J16: a video of the video page opens VideoDetailActivity, where a like, a follow and a comment reach the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoFragmentTest extends WalletTestBase {

    @Test
    public void aVideoOpensItsDetailWhereLikeFollowAndCommentAreStored() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeVideoFragment.newInstance()).commitNow();
        final View content = host.findViewById(android.R.id.content);
        await(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 4000);
            return content.findViewById(R.id.rlayout_leftVideo) != null;
        });
        // Newest first: 糖糖's "唱一首歌" (video 3); user 2 already follows 糖糖.
        content.findViewById(R.id.rlayout_leftVideo).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        final VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, opened).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.tv_title);
        assertEquals("唱一首歌", title.getText().toString());
        final TextView follow = (TextView) detail.findViewById(R.id.tv_attention);
        await(() -> "已关注".equals(follow.getText().toString()));

        final TextView like = (TextView) detail.findViewById(R.id.tv_praise);
        like.performClick();
        await(() -> "1".equals(like.getText().toString()));
        assertEquals(1, server.state.select("videoLikes", l -> "3".equals(l.get("videoId").getAsString()) && "2".equals(l.get("userId").getAsString())).size());

        follow.performClick();
        await(() -> follow.getText().toString().contains("+"));
        assertEquals(0, server.state.select("follows", f -> f.get("userId").getAsInt() == 2 && f.get("anchorId").getAsInt() == 3).size());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("唱得真好");
        detail.findViewById(R.id.tv_send).performClick();
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comments);
        await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("唱得真好", server.state.select("videoComments", c -> "3".equals(c.get("videoId").getAsString())).get(0).get("content").getAsString());
    }
}
