package cn.evmerix.base.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts shown in the middle of the screen.
 */
public class ToastUtils {
    public static void showCenter(Context context, String message, int duration) {
        if (context == null || message == null) return;
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
