/*
 * Tests the video home pages against seeded data on the fake server. The first test opens
 * HomeActivity's second pager page. From there it checks that a picture, a live row and a video
 * start their screens. In VideoDetailActivity it then likes, unfollows and comments, and checks
 * each result in the server's tables. The second test hosts the video, followed and column
 * fragments one after another in a bare FragmentActivity through host. It checks that their items
 * start the player screens and that the followed page drops an uploader's videos once the follow
 * row is removed.
 */
package com.obrifen.app.video;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calririo.beautylive.presentation.ui.niugou.VideoDetailActivity;
import com.calririo.beautylive.presentation.ui.niugou.ViewLargerImgActivity;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.groups.fragment.adapter.HomeColumnDetailActivity;
import com.obrifen.app.groups.fragment.details.HomeColumnFragment;
import com.obrifen.app.ui.HomeActivity;
import com.obrifen.app.video.attention.HomeVideoAttentionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Videos open VideoDetailActivity, lives their room, where a like, a follow and a comment reach the server; pictures and columns open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoFragmentTest extends WalletTestBase {

    /**
     * Replaces whatever fragment is in the content area, so each call shows only the new one. It
     * waits until the given text appears, so the caller's next findViewById reaches loaded rows.
     */
    private View host(FragmentActivity activity, Fragment fragment, final String shown) throws Exception {
        // commitNow makes the transaction synchronous, so the fragment's view exists when the
        // content is searched.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        final View content = activity.findViewById(android.R.id.content);
        await(() -> texts(content).contains(shown));
        return content;
    }

    /**
     * The h2000dp qualifier gives a 2000dp-tall screen, so the page's lists have room to lay out
     * their rows.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aVideoOfTab1OpensItsDetailWhereLikeFollowAndCommentAreStored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Index 1 of the home fragment manager is taken as the pager's second page; this relies on
        // the order in which the fragments were added.
        final View page = home.getSupportFragmentManager().getFragments().get(1).getView();
        // Videos newest first (糖糖's "唱一首歌" on top), the picture "今日妆容", the lives.
        await(() -> texts(page).matches(".*唱一首歌.*直播花絮.*今日妆容.*小美.*"));
        // The pictures page (ChildBeautyPhotoFragment) is the pager's second child page.
        tap(((ViewGroup) home.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(1).getView()).getChildAt(0));
        Intent picture = shadowOf(home).getNextStartedActivity();
        // Joining the class name and the extra lets one assertion check both the screen started
        // and the image url passed.
        assertEquals(ViewLargerImgActivity.class.getName() + " image/1.png", picture.getComponent().getClassName() + " " + picture.getStringExtra("url"));
        // The lives page (LiveTelecastFragment) is the third: 小美 is live, her row opens her room.
        View live = ((ViewGroup) home.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(2).getView()).getChildAt(0);
        tap(live);
        Intent room = shadowOf(home).getNextStartedActivity();
        // The room number travels in RoomActivity.EXTRA_ROOM_NUM; 10001 is the live user's room in
        // the seed.
        assertEquals(RoomActivity.class.getName() + " 10001", room.getComponent().getClassName() + " " + room.getStringExtra(RoomActivity.EXTRA_ROOM_NUM));
        // The first iv_play on the page belongs to the top video, which the title check below
        // confirms.
        tap(page.findViewById(R.id.iv_play));
        Intent opened = shadowOf(home).getNextStartedActivity();
        final VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, opened).setup().get();
        assertEquals("唱一首歌", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        final TextView like = (TextView) detail.findViewById(R.id.tv_praise);
        tap(like);
        // The count becomes 1 only once the server answers; the matching like row, for video 3 and
        // user 2, shows that the opened video has id 3.
        await(() -> "1".equals(like.getText().toString()));
        assertEquals(1, server.state.select("videoLikes", l -> "3".equals(l.get("videoId").getAsString()) && "2".equals(l.get("userId").getAsString())).size());
        // User 2 follows 糖糖 (seed): the button unfollows.
        final TextView follow = (TextView) detail.findViewById(R.id.tv_attention);
        // A tag of 1 marks that the follow state has loaded as "following", so the tap below
        // unfollows; the text then shows a "+" and user 2's follow of anchor 3 is gone.
        await(() -> Integer.valueOf(1).equals(follow.getTag()));
        tap(follow);
        await(() -> follow.getText().toString().contains("+"));
        assertEquals(0, server.state.select("follows", f -> f.get("userId").getAsInt() == 2 && f.get("anchorId").getAsInt() == 3).size());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("唱得真好");
        tap(detail.findViewById(R.id.tv_send));
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comments);
        // The list grows to one item once the comment is posted, and the server keeps its text
        // under video 3.
        await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("唱得真好", server.state.select("videoComments", c -> "3".equals(c.get("videoId").getAsString())).get(0).get("content").getAsString());
    }

    @Test
    public void theVideoPagesListTheirVideosAndColumnsOpenTheirPlayer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tap(host(activity, HomeVideoFragment.newInstance(), "唱一首歌").findViewById(R.id.rlayout_leftVideo));
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The followed page keeps only the videos of followed uploaders: not 糖糖's once unfollowed.
        server.state.table("follows").removeIf(f -> f.get("anchorId").getAsInt() == 3);
        // Waiting for another video to show first means the missing title is not just a list that
        // has not loaded yet.
        assertEquals(false, texts(host(activity, HomeVideoAttentionFragment.newInstance(), "直播花絮")).contains("唱一首歌"));
        tap(host(activity, HomeColumnFragment.newInstance(), "穿搭日记").findViewById(R.id.iv_leftVideoCover));
        Intent column = shadowOf(activity).getNextStartedActivity();
        // The column's intent carries its video path in the columnUrl extra.
        assertEquals("video/column1.mp4", column.getStringExtra("columnUrl"));
        // Building the detail screen from that intent checks that it sets up without throwing.
        Robolectric.buildActivity(HomeColumnDetailActivity.class, column).setup();
    }
}
