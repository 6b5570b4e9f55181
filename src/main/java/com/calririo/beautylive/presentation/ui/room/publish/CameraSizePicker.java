/*
 * Declares how one camera size is chosen from the sizes a device offers. WHITE_LIST holds 800x480
 * and 640x480, and the chosen size must not be null.
 */
package com.calririo.beautylive.presentation.ui.room.publish;

import android.hardware.Camera;
import android.support.annotation.NonNull;

import com.calririo.beautylive.data.bean.CameraSize;

import java.util.List;

public interface CameraSizePicker {
    int STD_WIDTH  = 800;
    int STD_HEIGHT = 480;

    CameraSize[] WHITE_LIST = new CameraSize[] {
            new CameraSize(STD_WIDTH, STD_HEIGHT),
            new CameraSize(640, 480)
    };

    @NonNull
    CameraSize selectBestSize(List<Camera.Size> sizes);
}
