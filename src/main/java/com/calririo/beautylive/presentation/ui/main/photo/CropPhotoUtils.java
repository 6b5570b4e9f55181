/*
 * Supports picking, cropping and storing an avatar photo: readLocalImage takes a picked image uri,
 * startPhotoCrop runs preCrop on its file path and launches a crop screen by intent action with
 * the avatar directory and name as extras, and readCropImage takes the cropped uri back from the
 * result intent. Helpers build output files and names, resolve a uri to a file path, open streams
 * and decode bitmaps. The static dir and name fields are shared state: getOutputMediaFileUri sets
 * them, and getPhotoFileName and getPhotoFileDir read them, so those two reflect its latest call.
 */
package com.calririo.beautylive.presentation.ui.main.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CropPhotoUtils {
    /**
     * Extra key under which the crop result intent carries the cropped image uri; readCropImage
     * reads it.
     */
    public static final String CROP_IMAGE_URI = "crop_image_uri";

    public static final String CROP_PHOTO_DIR_PATH = "path";
    public static final String CROP_PHOTO_NAME = "name";
    public static final String CROP_DUPLICAITION_COUNT = "duplication";
    public static final String ORIGINAL_AVATAR = "originalAvatar";
    public static final String CROP_AVATAR = "crop_avatar";
    private static final int ONE_K = 1024;
    private static final int ONE_M = 1024 * ONE_K;
    public static final String ACTION_CROP_IMAGE = "android.intent.action.CROP_MODERN";
    public static final String IMAGE_URI = "image_uri";
    public static String CROP_RECT_KEY = "crop_rect_key";
    public static final int PIC_REQUEST_CROP = 2;
    public static final String APP_NAME = "NiuGou";//应用名
    public static File userAvatar;//用户头像目录

    static {
        // Resolved once when the class loads, under the external storage root; nothing here
        // creates the directory, and startPhotoCrop passes its path to the crop screen as the
        // output directory.
        userAvatar = new File(Environment.getExternalStorageDirectory(), APP_NAME + "/" + "userAvatar");
    }

    public static File getCropPhoto(File photoDir, String photoFileName) {
        File photo = null;
        // Gives null when photoDir is null or not an existing directory; otherwise the name is
        // normalised by getCropPhotoFileName, and the file itself is not created.
        if (photoDir != null) {
            if (photoDir.isDirectory()) {
                photo = new File(photoDir.getPath() + File.separator + getCropPhotoFileName(photoFileName));
            }
        }
        return photo;
    }

    public static String getPhotoFileName() {
        // Uses the name last stored by getOutputMediaFileUri: null or empty gives "photo.jpg", and
        // "me" gives "me.jpg".
        return (name == null || "".equals(name)) ? "photo.jpg" : name + ".jpg";
    }

    public static File getPhotoFileDir() {
        // Gives the directory last stored by getOutputMediaFileUri, or null if none was stored or
        // it is not a directory at the time of the call.
        return (dir != null && dir.isDirectory()) ? dir : null;
    }

    protected static String getCropPhotoFileName(String photoFileName) {
        if (photoFileName == null || "".equals(photoFileName)) {
            photoFileName = "crop_photo.jpg";
        } else if (!photoFileName.endsWith(".jpg") && !photoFileName.endsWith(".png") && !photoFileName.endsWith(".jpeg")) {
            photoFileName = photoFileName + System.currentTimeMillis() + ".jpg";
        }
        return photoFileName;
    }

    public static File dir;
    public static String name;

    public static Uri getOutputMediaFileUri(File photoDir, String photoFileName) {
        // Records the arguments in the shared fields before building the uri, so later
        // getPhotoFileName and getPhotoFileDir calls see them.
        dir = photoDir;
        name = photoFileName;
        return Uri.fromFile(getOutputMediaFile(photoDir, photoFileName));
    }

    public static File getOutputMediaFile(File photoDir, String photoFileName) {
        File photo = null;
        if (photoDir != null) {
            // Creates the directory when it is missing; if that fails the error is logged and null
            // is returned. ".jpg" is always appended, so "shot" becomes "shot.jpg".
            if (!photoDir.exists() && !photoDir.mkdirs()) {
                Log.e("CropPhotoUtils", "failed to create directory");
            } else {
                photo = new File(photoDir.getPath() + File.separator + photoFileName + ".jpg");
            }
        }
        return photo;
    }

    public static void rotateImage(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only a 90, 180 or 270 orientation tag is written back and saved; any other value
            // leaves the file untouched, and I/O errors are printed and swallowed.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_180 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                exifInterface.saveAttributes();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Uri getDuplicateUri(final Uri uri, String uriStr) {
        // Every dot in the path gets the suffix, so "/x/p.jpg" gives "/x/p_duplicate.jpg"; the
        // source path goes to rotateImage before the new uri is returned, and no file is copied
        // here.
        String duplicateStr = uriStr.replace(".", "_duplicate.");
        rotateImage(uriStr);
        return Uri.fromFile(new File(duplicateStr));
    }

    private static Uri getDuplicateUri(final Context context, final Uri uri) {
        String uriStr = getUriString(context, uri);
        return getDuplicateUri(uri, uriStr);
    }

    public static Uri preCrop(final Context context, final Uri sourceUri, final String uriStr) {
        // A null uriStr means the file path is first resolved from sourceUri through getUriString.
        Uri uri = uriStr == null ? getDuplicateUri(context, sourceUri) : getDuplicateUri(sourceUri, uriStr);
        return uri;
    }

    public static InputStream getInputStream(final Context context, Uri mUri) throws IOException {
        InputStream mInputStream = null;
        try {
            // File uris are opened directly by path, others through the content resolver; a
            // missing file is printed and null is returned instead of an exception.
            mInputStream = mUri.getScheme().equals("file") ? new FileInputStream(mUri.getPath()) : context.getContentResolver().openInputStream(mUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return mInputStream;
    }

    public static Bitmap getBitmap(final Context context, Uri mUri) {
        Bitmap bitmap = null;
        InputStream mInputStream = null;
        try {
            mInputStream = getInputStream(context, mUri);
            bitmap = BitmapFactory.decodeStream(mInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    public static String getUriString(final Context context, final Uri uri) {
        String uriStr = null;
        if (uri != null) {
            uriStr = uri.toString();
            if (uriStr.startsWith("file")) {
                uriStr = uriStr.substring("file://".length(), uriStr.length());
            } else {
                // Reads the data column of the first row; with no row the uri string is kept.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            uriStr = cursor.getString(0);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        return uriStr;
    }

    private static final int MAX_AVATAR_SIZE = 2 * ONE_M;

    public static boolean datasException(byte[] datas) {
        // True for null, empty, or more than 2 * 1024 * 1024 = 2,097,152 bytes; exactly 2,097,152
        // bytes passes.
        return (datas == null || datas.length <= 0 || datas.length > MAX_AVATAR_SIZE);
    }

    /**
     * 截图
     */
    public static void startPhotoCrop(Activity activity, Uri mUri, String uri, int requestCode) {
        // Runs preCrop first so the source file's orientation tag is handled before the crop
        // screen opens.
        preCrop(activity, mUri, uri);
        Intent intent = new Intent(ACTION_CROP_IMAGE);
        intent.putExtra(IMAGE_URI, mUri);
        // The crop screen gets the source uri, the avatar directory path and the fixed name
        // "crop_avatar"; its result comes back through onActivityResult with requestCode.
        intent.putExtra(CROP_PHOTO_DIR_PATH, userAvatar.getPath());
        intent.putExtra(CROP_PHOTO_NAME, CROP_AVATAR);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 本地读图
     */
    public static void readLocalImage(Activity activity, Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // Passes null as the path so startPhotoCrop resolves it from the picked uri, and uses
            // PIC_REQUEST_CROP (2) as the request code.
            if (uri != null) {
                Log.i("test", "readLocalImage:" + uri.getPath());
                // start cropping the image
                CropPhotoUtils.startPhotoCrop(activity, uri, null, PIC_REQUEST_CROP);
            }
        }
    }

    public static Uri readCropImage(Intent data) {
        // Gives null for a null intent or when the crop result carries no uri under
        // CROP_IMAGE_URI.
        return data == null ? null : (Uri) data.getParcelableExtra(CROP_IMAGE_URI);
    }
}
