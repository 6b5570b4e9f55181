/*
 * Drives an avatar change on EditAvatarActivity. The test taps change and chooses the album in the
 * popup. pick answers the album request with a 40x20 PNG, and crop runs CropImageActivity on the
 * crop request and returns the cropped file. The crop must be 20x20. Once the server has stored
 * the upload, the screen's result must carry the new avatar URL, and that URL must match the user
 * record, point at the server's files path and name an upload record whose size equals the cropped
 * file. server, me and await come from WalletTestBase.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.main.photo.CropImageActivity;
import com.calririo.beautylive.presentation.ui.main.photo.CropPhotoUtils;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditAvatarActivityTest extends WalletTestBase {

    /** A 40x20 picture picked for host's next started activity (the album). */
    public static void pick(Activity host) throws Exception {
        // Written to the app's files directory so the file URI handed back below can be read.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value has no effect on the result.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the activity the host started for a result with RESULT_OK and the picture's file
        // URI as its data.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The crop request host started opens the manifest's crop screen; its confirmed result goes back to host. */
    public static File crop(Activity host) {
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // Resolving through the package manager checks that the manifest really maps the crop
        // request to CropImageActivity.
        assertEquals(CropImageActivity.class.getName(), host.getPackageManager().resolveActivity(request, 0).activityInfo.name);
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, new Intent(request)).setup().get();
        tap(screen.findViewById(R.id.crop_confirm));
        assertTrue(screen.isFinishing());
        // Hands the crop screen's result code and intent back to the host as the answer to its
        // crop request.
        shadowOf(host).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return new File(CropPhotoUtils.readCropImage(shadowOf(screen).getResultIntent()).getPath());
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndBecomesMyAvatar() throws Exception {
        EditAvatarActivity activity = Robolectric.buildActivity(EditAvatarActivity.class,
                EditAvatarActivity.createIntent(RuntimeEnvironment.getApplication(), "avatar/2.png")).setup().get();
        tap(activity.findViewById(R.id.edit_avatar_change));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_fromAlbum));
        pick(activity);
        File cropped = crop(activity);
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        // Confirming without moving the frame gives a square on the shorter side: 40x20 becomes
        // 20x20.
        assertEquals("20x20", square.getWidth() + "x" + square.getHeight());

        // The profile screen shows the avatar this screen hands back once the server stored it.
        await(() -> shadowOf(activity).getResultIntent() != null);
        String avatar = me.get("avatar").getAsString();
        assertEquals(avatar, shadowOf(activity).getResultIntent().getStringExtra(ModifyPersonalInfoActivity.RESULT_AVATAR));
        assertTrue(avatar.startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        // The upload key is the part of the URL after /files/; its stored size must equal the
        // cropped file's length.
        assertEquals(cropped.length(), server.state.find("uploads", "key", avatar.replaceFirst(".*/files/", "")).get("size").getAsLong());
    }
}
