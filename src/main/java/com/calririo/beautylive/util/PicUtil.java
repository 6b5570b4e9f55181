package com.calririo.beautylive.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.calririo.beautylive.R;

public class PicUtil {

    /**
     * The badge drawable "ic_level_&lt;level&gt;", or the plain level badge when there is none for it.
     */
    public static int getLevelImageId(Context context, int level) {
        // getIdentifier returns 0 when no such drawable exists, e.g. a level with no
        // "ic_level_&lt;level&gt;" badge.
        int id = context.getResources().getIdentifier("ic_level_" + level, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.ic_level;
    }

    /**
     * Draws the image over the last character of the text view's text (callers end it with a space),
     * sized to the text's line height.
     */
    public static void TextViewSpandImg(Context context, TextView textView, int drawableId) {
        SpannableString text = new SpannableString(textView.getText());
        // Empty text has no last character to replace, so it is left untouched.
        if (text.length() == 0) return;
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // The image is square, one line height in pixels.
        int size = textView.getLineHeight();
        drawable.setBounds(0, 0, size, size);
        // The span only covers the last character visually; the text's characters are unchanged.
        text.setSpan(new ImageSpan(drawable), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
