// Stand-in for PictureSelector 1.x's picker screen (com.luck.picture.lib, not served): asks the platform picker (ACTION_GET_CONTENT) and reports local copies of the picks.
package com.luck.picture.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import cn.garsatia.ucrop.entity.LocalMedia;

import com.luck.picture.lib.model.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the choice to the platform's ACTION_GET_CONTENT picker and copies picks that are not file:
 * uris into the cache directory, unlike PictureSelector, which lists the media in its own grid
 * screen.
 */
public class PictureImageGridActivity extends Activity {
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_MULTIPLE = "multiple";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(getIntent().getBooleanExtra(EXTRA_VIDEO, false) ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<LocalMedia> picked = new ArrayList<>();
            for (Uri uri : uris) {
                String path = localPath(uri);
                if (path != null) picked.add(new LocalMedia(path));
            }
            PictureConfig.getPictureConfig().onPicked(picked);
        }
        finish();
    }

    /** A file: uri's own path; other uris are copied into the cache directory. */
    private String localPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File out = new File(getCacheDir(), "pick_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
