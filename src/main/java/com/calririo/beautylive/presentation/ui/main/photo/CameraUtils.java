package com.calririo.beautylive.presentation.ui.main.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the camera (the picture written to a given Uri) or the gallery picker, each for a result.
 */
public class CameraUtils {
    /**
     * With EXTRA_OUTPUT set, the camera app writes the picture to output, and the result Intent
     * may carry no data.
     */
    public static void startCamera(Activity activity, int requestCode, Uri output) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output), requestCode);
    }

    /**
     * The picked image comes back as the result Intent's data Uri, under requestCode.
     */
    public static void getLocalImage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }
}
