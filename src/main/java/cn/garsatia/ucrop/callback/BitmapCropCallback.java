/*
 * Callback reporting a crop outcome: a result Uri with two integer offsets, or the failure's
 * Throwable.
 */
package cn.garsatia.ucrop.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * 要返回的回调结果
 */
public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY);

    void onCropFailure(@NonNull Throwable t);

}
