/*
 * Builds a sign-in dialog from the server's GetDaySign data, with one row per entry in rewards;
 * claimed days are marked and selected. The button is enabled only while today is unsigned. A tap
 * dismisses the dialog and reports today's 1-based day in the cycle to the listener.
 */
package com.calririo.beautylive.presentation.ui.widget.task;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.room.GetDaySign;

import java.util.List;

/**
 * 每日签到：一周七天的奖励，已签的天标为已领取，今天未签时按钮签到。
 */
public class SignInListDialog extends Dialog {

    public static SignInListDialogBuilder newSignInListDialog(Context context) {
        return new SignInListDialogBuilder(context);
    }

    SignInListDialog(Context context, final GetDaySign.Data data, final SignInListDialogBuilder.OnSignInTodayListener listener) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_sign_in_list);
        LinearLayout days = (LinearLayout) findViewById(R.id.sign_in_list_days);
        List<Integer> rewards = data.getRewards();
        // today is 1-based within the reward cycle. With 7 rewards and signDays 9, it is (9-1)%7+1
        // = 2 when today is already signed, and 9%7+1 = 3 when it is not. rewards must not be
        // empty, because % by zero throws ArithmeticException.
        final int today = data.getSignedToday() == 1 ? (data.getSignDays() - 1) % rewards.size() + 1 : data.getSignDays() % rewards.size() + 1;
        for (int i = 0; i < rewards.size(); i++) {
            TextView day = new TextView(context);
            // With signDays 7 and today signed, 7%7 = 0 but today = 7, so the second clause marks
            // all seven rows. With signDays 9 and today signed, rows 0 and 1 are marked.
            boolean signed = i < data.getSignDays() % rewards.size() || (data.getSignedToday() == 1 && i < today);
            day.setText(String.format("第%s天  %s星钻  %s", i + 1, rewards.get(i), signed ? "已领取" : ""));
            day.setSelected(signed);
            days.addView(day);
        }
        TextView button = (TextView) findViewById(R.id.sign_in_list_btn);
        button.setEnabled(data.getSignedToday() != 1);
        button.setText(data.getSignedToday() == 1 ? "今日已签到" : "签到");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Passes the day computed above; the dialog itself does not sign in.
                    listener.OnSignInToday(today);
                }
            }
        });
    }
}
