package com.calririo.beautylive.presentation.ui.widget.task;

import android.content.Context;

import com.calririo.beautylive.data.bean.room.GetDaySign;

/**
 * Builds the daily sign-in list: the days of the week with their rewards, and the sign-in button for today.
 */
public class SignInListDialogBuilder {
    private final Context context;
    private GetDaySign.Data data;
    private OnSignInTodayListener listener;

    public interface OnSignInTodayListener {
        /**
         * today is the 1-based day in the reward cycle.
         */
        void OnSignInToday(int today);
    }

    /**
     * Package-private; instances come from SignInListDialog.newSignInListDialog.
     */
    SignInListDialogBuilder(Context context) {
        this.context = context;
    }

    public SignInListDialogBuilder setData(GetDaySign.Data data) {
        this.data = data;
        return this;
    }

    public SignInListDialogBuilder setOnSignInTodayListener(OnSignInTodayListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * setData must have been called, since the dialog reads data at once. The listener may stay
     * null.
     */
    public SignInListDialog create() {
        return new SignInListDialog(context, data, listener);
    }
}
