// Stand-in for PictureSelector 1.x's PictureConfig (com.luck.picture.lib, not served): opens the picker activity and hands its picks to the callback.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Intent;

import cn.garsatia.ucrop.entity.LocalMedia;

import com.luck.picture.lib.ui.PictureImageGridActivity;

import java.util.List;

public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionConfig config = new FunctionConfig();
    private OnSelectResultCallback callback;

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static void init(FunctionConfig functionConfig) {
        INSTANCE.config = functionConfig;
    }

    public static PictureConfig getPictureConfig() {
        return INSTANCE;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback resultCallback) {
        callback = resultCallback;
        activity.startActivity(new Intent(activity, PictureImageGridActivity.class)
                .putExtra(PictureImageGridActivity.EXTRA_VIDEO, config.type == FunctionConfig.TYPE_VIDEO)
                .putExtra(PictureImageGridActivity.EXTRA_MULTIPLE, config.maxSelectNum > 1));
    }

    /** Called by the picker activity with the chosen files; the picks become the config's selection. */
    public void onPicked(List<LocalMedia> picked) {
        config.selectMedia.clear();
        config.selectMedia.addAll(picked);
        if (callback != null) callback.onSelectSuccess(picked);
        callback = null;
    }
}
