/*
 * Shows a toast with the given text, for a short time through s and a long time through l.
 */
package com.obrifen.app.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void s(Context context , String msg){
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    public static void l(Context context , String msg){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }
}
