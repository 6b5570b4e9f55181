/*
 * Builds a dialog from the dialog_common layout with a rounded white background and shows it.
 * Chained setters fill in the title, body text, two buttons, dismiss handling and outside-touch
 * cancelling, and show() displays the dialog and returns it to the caller.
 */
package com.obrifen.app.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrifen.app.R;

public class CommonDialogHelper {

    /**
     * Each setter writes straight into the views looked up in the constructor and returns this
     * builder, so calls can chain in any order before show().
     */
    public static class Builder {
        private Dialog dialog;

        private TextView mTitle;
        private TextView mContent;
        private Button mCancel;
        private Button mSubmit;

        public Builder(Context context) {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_radius_8));
            // The content view must be set before the findViewById calls below, because they
            // search inside this layout.
            dialog.setContentView(R.layout.dialog_common);
            mTitle = (TextView) dialog.findViewById(R.id.title);
            mContent = (TextView) dialog.findViewById(R.id.content);
            mCancel = (Button) dialog.findViewById(R.id.cancel);
            mSubmit = (Button) dialog.findViewById(R.id.submit);
        }

        public Builder setTitle(String title){
            mTitle.setText(title);
            return this;
        }

        public Builder setContent(String content){
            mContent.setText(content);
            return this;
        }

        /**
         * A button listener replaces any other click handling, and nothing here dismisses the
         * dialog, so the listener must close it itself if that is wanted.
         */
        public Builder setPositiveButton(String text, View.OnClickListener onClickListener){
            mSubmit.setText(text);
            mSubmit.setOnClickListener(onClickListener);
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener onClickListener){
            mCancel.setText(text);
            mCancel.setOnClickListener(onClickListener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
            dialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean value){
            dialog.setCanceledOnTouchOutside(value);
            return this;
        }

        public Dialog show(){
            dialog.show();
            return dialog;
        }

    }
}
