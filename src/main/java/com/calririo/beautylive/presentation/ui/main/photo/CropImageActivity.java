/*
 * init decodes the image and cuts the square once, keeping the square and its offsets in fields
 * for save. save reports through the BitmapCropCallback methods that this class implements itself,
 * rather than through a crop library. Both outcomes finish the activity.
 */
package com.calririo.beautylive.presentation.ui.main.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.garsatia.ucrop.callback.BitmapCropCallback;
import rx.functions.Action1;

/**
 * 裁剪 (CropPhotoUtils.ACTION_CROP_IMAGE): shows the centre square of the picture at IMAGE_URI; confirming writes it as
 * path/name.jpg and hands its Uri back as CROP_IMAGE_URI.
 */
public class CropImageActivity extends BaseActivity implements BitmapCropCallback {
    private Bitmap cropped;
    private int offsetX;
    private int offsetY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        subscribeClick(R.id.crop_confirm, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                save();
            }
        });
    }

    @Override
    protected void init() {
        Bitmap bitmap = CropPhotoUtils.getBitmap(this, (Uri) getIntent().getParcelableExtra(CropPhotoUtils.IMAGE_URI));
        // Example: a 400x300 bitmap gives size 300, offsetX (400-300)/2 = 50 and offsetY 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        offsetX = (bitmap.getWidth() - size) / 2;
        offsetY = (bitmap.getHeight() - size) / 2;
        // size never exceeds either side and each offset is half the surplus, so the square always
        // lies inside the bitmap.
        cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, size, size);
        ((ImageView) $(R.id.crop_image)).setImageBitmap(cropped);
    }

    private void save() {
        File photo = CropPhotoUtils.getOutputMediaFile(new File(getIntent().getStringExtra(CropPhotoUtils.CROP_PHOTO_DIR_PATH)),
                getIntent().getStringExtra(CropPhotoUtils.CROP_PHOTO_NAME));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Written as JPEG at quality 90; try-with-resources closes the stream on both success
            // and failure.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure toasts the message and finishes without setResult, so the caller
            // receives RESULT_CANCELED.
            onCropFailure(e);
            return;
        }
        // The offsets go along to the callback, but onBitmapCropped returns only the file's Uri.
        onBitmapCropped(Uri.fromFile(photo), offsetX, offsetY);
    }

    @Override
    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY) {
        setResult(RESULT_OK, new Intent().putExtra(CropPhotoUtils.CROP_IMAGE_URI, resultUri));
        finish();
    }

    @Override
    public void onCropFailure(@NonNull Throwable t) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        toastShort(String.valueOf(t.getMessage()));
        finish();
    }
}
