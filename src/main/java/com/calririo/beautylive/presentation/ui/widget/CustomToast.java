/*
 * Builds toasts that use the custom_toast layout and sit at the centre of the screen. The resource
 * overload looks up its text and delegates to the CharSequence version.
 */
package com.calririo.beautylive.presentation.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.calririo.beautylive.R;

/**
 * A toast drawn with the app's own rounded dark layout, centred on the screen.
 */
public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    public static Toast makeCustomText(Context context, CharSequence text, int duration) {
        CustomToast toast = new CustomToast(context);
        // setView has to come first: Toast.setText writes into the view set here and throws if
        // there is none or it has no message TextView, so custom_toast must provide one.
        toast.setView(LayoutInflater.from(context).inflate(R.layout.custom_toast, null));
        toast.setText(text);
        toast.setDuration(duration);
        // Centre gravity with zero x and y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static Toast makeCustomText(Context context, int resId, int duration) {
        return makeCustomText(context, context.getText(resId), duration);
    }
}
