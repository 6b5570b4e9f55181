/*
 * Walks from the home screen through the video manager to the upload screen, then checks what a
 * publish leaves in the fake server's tables. Each screen is built from the intent that the
 * previous screen recorded as started, so the order of taps is what links them. The single test
 * first publishes with no title and expects a refusal. It then picks a category, fills the text
 * fields, picks and crops a cover, returns a local file as the video and publishes. Finally it
 * checks the stored row, the two uploads, and that the manager's list grows from three to four.
 */
package com.obrifen.app.user.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calririo.beautylive.presentation.ui.main.me.profile.EditAvatarActivityTest;
import com.google.gson.JsonObject;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1's chooser "video" -> VideoManagerActivity's add -> UploadActivity publishes a video that then shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest extends WalletTestBase {

    @Test
    public void aVideoWithTitleAndFileIsStoredAndListedWhileNoTitleIsRefused() throws Exception {
        // Granted before any activity is built, so the permission checks met along the way pass in
        // the shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(R.id.main_tabs)).getChildAt(1));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_video));
        // The controller is kept, not just the activity, so that the manager can later be paused
        // and resumed to reload its list.
        ActivityController<VideoManagerActivity> manager = Robolectric.buildActivity(VideoManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        VideoManagerActivity videos = manager.get();
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.rv_videos);
        // Three videos exist before the upload; the final check expects four.
        await(() -> list.getAdapter().getItemCount() == 3);
        tap(videos.findViewById(R.id.headRightButton));
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        tap(upload.findViewById(R.id.headRightButton));
        // Publishing before a title is set is refused with this toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        // The category row opens AddActivity; a tapped category comes back to UploadActivity.
        tap(upload.findViewById(R.id.add_classify));
        AddActivity add = Robolectric.buildActivity(AddActivity.class, shadowOf(upload).getNextStartedActivity()).setup().get();
        RecyclerView categories = (RecyclerView) add.findViewById(R.id.recyclerview);
        // Waits both for the categories to load and for position 1 to be bound, since
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        await(() -> categories.getAdapter().getItemCount() >= 3 && categories.findViewHolderForAdapterPosition(1) != null);
        View row = categories.findViewHolderForAdapterPosition(1).itemView;
        // This title is used later to look up the chosen category's id in the server's table.
        String category = ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
        tap(row);
        // Choosing a category finishes AddActivity, which hands the choice back to the upload
        // screen.
        assertTrue(add.isFinishing());

        ((EditText) upload.findViewById(R.id.edit_title)).setText("新视频");
        ((EditText) upload.findViewById(R.id.edit_remark)).setText("美妆");
        ((EditText) upload.findViewById(R.id.edit_content)).setText("一段新视频");
        // Only needs to be a real file for the picker to return; its content is never checked.
        File clip = file("clip.mp4", "video");
        tap(upload.findViewById(R.id.img));
        EditAvatarActivityTest.pick(upload);
        File cover = EditAvatarActivityTest.crop(upload);
        // Drops intents left queued by the cover pick and crop, so that the next
        // getNextStartedActivity returns the video picker.
        shadowOf(upload).clearNextStartedActivities();
        // Runs work still pending on the main looper after the crop, before the video row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(upload.findViewById(R.id.video));
        PictureImageGridActivity picker = Robolectric.buildActivity(PictureImageGridActivity.class, shadowOf(upload).getNextStartedActivity()).setup().get();
        // Answers the picker's own request with RESULT_OK and the clip's file URI, which is how
        // the chosen video reaches UploadActivity.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        tap(upload.findViewById(R.id.headRightButton));
        // Publishing does not complete at once; the activity finishing marks the end of the
        // upload.
        await(upload::isFinishing);

        JsonObject stored = server.state.find("videos", "title", "新视频");
        assertEquals("2", stored.get("user_id").getAsString());
        // The stored category must be the id of the row tapped in AddActivity, not its title.
        assertEquals(server.state.find("videoCategories", "title", category).get("id").getAsString(), stored.get("video_category").getAsString());
        // Upload 1 is the video and upload 0 is the cover, so the cover must be uploaded first;
        // each stored URL ends with its upload's key.
        assertTrue(stored.get("video_url").getAsString().endsWith("/" + server.state.table("uploads").get(1).get("key").getAsString()));
        JsonObject coverUpload = server.state.table("uploads").get(0);
        assertTrue(stored.get("cover").getAsString().endsWith("/" + coverUpload.get("key").getAsString()));
        // The uploaded size matches the cropped file, so the cropped cover is what gets sent.
        assertEquals(cover.length(), coverUpload.get("size").getAsLong());
        // Pausing and resuming makes the manager reload; the new video must appear at position 0.
        manager.pause().resume();
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("新视频", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Writes the text as UTF-8 into the app's files directory, replacing any file of that name,
     * and returns the file.
     */
    private static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }
}
