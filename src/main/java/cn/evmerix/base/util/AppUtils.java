package cn.evmerix.base.util;

import android.app.Activity;
import android.view.View;

/**
 * Activity-wide display helpers.
 */
public class AppUtils {
    /**
     * Hides the navigation and status bars for full-screen playback, or shows them again.
     */
    public static void hideVirtualButtons(Activity activity, boolean hide) {
        View decor = activity.getWindow().getDecorView();
        if (hide) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
