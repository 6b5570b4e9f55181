/*
 * Builds an AlertDialog whose content is a vertical layout with a single-line EditText above a red
 * error TextView, which starts hidden. The positive button's click handler is replaced only after
 * builder.show(), so pressing the button does not close the dialog by itself. Each press hides the
 * old error and passes the trimmed text and the error view to the listener. The listener closes
 * the dialog through dismiss.
 */
package com.evmerix.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with one input line: the confirm button hands the text to its listener, which may
 * show an error under the input and leaves the dialog open until it calls dismiss.
 */
public class InputDialogHelper {

    public interface OnPositiveClickListener {
        void OnClickListener(View v, String value, TextView errorView);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private final EditText input;
        private final TextView errorView;
        private String positiveText;
        private OnPositiveClickListener positiveListener;
        private AlertDialog dialog;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
            // This is 16 dp in pixels; on a density of 3 it is 48, giving 48 px on the sides and
            // 24 px on top.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding / 2, padding, 0);
            input = new EditText(context);
            input.setSingleLine();
            errorView = new TextView(context);
            errorView.setTextColor(Color.RED);
            errorView.setVisibility(View.GONE);
            layout.addView(input);
            layout.addView(errorView);
            builder.setView(layout);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setInputHint(String hint) {
            input.setHint(hint);
            return this;
        }

        public Builder setInput(String value) {
            input.setText(value);
            // Puts the cursor after the preset text, so typing adds to the end of it.
            input.setSelection(input.length());
            return this;
        }

        public Builder setPositiveButton(String text, OnPositiveClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public void show() {
            // A null listener here, together with the handler set below, stops AlertDialog from
            // dismissing itself after a press.
            builder.setPositiveButton(positiveText, null);
            dialog = builder.show();
            // getButton returns the button only once the dialog has been shown, so this line must
            // follow builder.show().
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the previous error before the new value is checked.
                    errorView.setVisibility(View.GONE);
                    if (positiveListener != null) {
                        positiveListener.OnClickListener(v, input.getText().toString().trim(), errorView);
                    }
                }
            });
        }

        /**
         * Uses the same error view the listener receives; it stays visible until the next positive
         * press hides it.
         */
        public void showErrorText(String text) {
            errorView.setText(text);
            errorView.setVisibility(View.VISIBLE);
        }

        public void dismiss() {
            // Does nothing before show() or when the dialog is already closed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
