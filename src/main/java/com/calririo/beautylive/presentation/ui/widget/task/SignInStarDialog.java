package com.calririo.beautylive.presentation.ui.widget.task;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calririo.beautylive.R;

/**
 * 签到有礼：签到第几天获得的星钻。
 */
public class SignInStarDialog extends Dialog {

    public static Builder newSignInStarDialog(Context context) {
        return new Builder(context);
    }

    /**
     * Package-private, so dialogs come from the Builder. setContentView must run before the
     * findViewById calls; otherwise they return null and the casts' setText throws. For example,
     * money 10 and today 3 show "+10" and a note naming day 3 and 10 stars.
     */
    SignInStarDialog(Context context, int money, int today) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_daily_sign_in_success);
        ((TextView) findViewById(R.id.obtain_coin)).setText("+" + money);
        ((TextView) findViewById(R.id.tv_sign_in_note)).setText(
                String.format("第%s天签到，恭喜您获得星钻%s个\n可在“我的星钻”中查看", today, money));
    }

    public static class Builder {
        private final Context context;
        private int money;
        /**
         * Unset fields stay 0, so a Builder used without setters shows "+0" and day 0.
         */
        private int today;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setMoney(int money) {
            this.money = money;
            return this;
        }

        public Builder setToday(int today) {
            this.today = today;
            return this;
        }

        /**
         * Each create builds a new dialog from the current values, so one Builder can produce
         * several dialogs.
         */
        public SignInStarDialog create() {
            return new SignInStarDialog(context, money, today);
        }
    }
}
