package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calririo.beautylive.presentation.ui.main.photo.CropPhotoUtils;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditAvatarActivityTest extends WalletTestBase {

    @Test
    public void aCroppedPictureIsUploadedAndBecomesMyAvatar() throws Exception {
        EditAvatarActivity activity = Robolectric.buildActivity(EditAvatarActivity.class,
                EditAvatarActivity.createIntent(RuntimeEnvironment.getApplication(), "avatar/2.png")).setup().get();
        File picture = File.createTempFile("crop", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});
        activity.onActivityResult(CropPhotoUtils.PIC_REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(CropPhotoUtils.CROP_IMAGE_URI, Uri.fromFile(picture)));
        await(() -> !me.get("avatar").getAsString().equals("avatar/2.png"));
        String key = me.get("avatar").getAsString().replaceFirst(".*/files/", "");
        assertEquals(5, server.state.find("uploads", "key", key).get("size").getAsInt());
        assertTrue(me.get("avatar").getAsString().startsWith("http://127.0.0.1:" + server.port() + "/files/"));
    }
}
