/*
 * Inflates a layout into a focusable PopupWindow of the given size and shows it at a gravity and
 * offset in the anchor's window, all inside the constructor. Before showing it, it hands a
 * PopBuilder to the optional ClickListener. The caller can then find views, set texts and keep a
 * way to dismiss the window.
 */
package com.obrifen.app.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a layout in a popup at the anchor's window and lets the caller wire its views through a PopBuilder.
 */
public class PopUtils {
    public interface ClickListener {
        void setUplistener(PopBuilder builder);
    }

    public PopUtils(Context context, int layoutRes, int width, int height, View anchor, int gravity, int x, int y, ClickListener listener) {
        View content = LayoutInflater.from(context).inflate(layoutRes, null);
        PopupWindow window = new PopupWindow(content, width, height, true);
        // A background drawable is set so that setOutsideTouchable lets outside taps close the
        // window.
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setOutsideTouchable(true);
        PopBuilder builder = new PopBuilder(window, content);
        if (listener != null) {
            // Called before showAtLocation, so views are wired by the time the popup appears.
            listener.setUplistener(builder);
        }
        window.showAtLocation(anchor, gravity, x, y);
    }

    public static class PopBuilder {
        private final PopupWindow window;
        private final View content;

        PopBuilder(PopupWindow window, View content) {
            this.window = window;
            this.content = content;
        }

        public View getView(int id) {
            return content.findViewById(id);
        }

        public CheckBox getCheckBox(int id) {
            return (CheckBox) content.findViewById(id);
        }

        /**
         * Returns this so that several texts can be set in one chain. The id must name a TextView.
         */
        public PopBuilder setText(int id, CharSequence text) {
            ((TextView) content.findViewById(id)).setText(text);
            return this;
        }

        public void dismiss() {
            window.dismiss();
        }
    }
}
