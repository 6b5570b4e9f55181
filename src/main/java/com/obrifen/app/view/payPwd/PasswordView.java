/*
 * Builds a white, vertical payment panel in code: a cancel icon, a title, an amount line and a
 * numeric password field. A text watcher calls the registered OnPasswordInputFinish once the field
 * holds exactly six characters. The caller then reads the digits with getStrPassword and attaches
 * its own handler to the cancel icon. setAuthenticateView reuses the same rows for other prompts
 * by replacing the title and putting free text where the amount goes.
 */
package com.obrifen.app.view.payPwd;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入：标题、金额、六位数字密码，输满六位时回调。
 */
public class PasswordView extends LinearLayout {
    public static final int PASSWORD_LENGTH = 6;
    private final ImageView ivCancel;
    private final TextView tvTitle;
    private final TextView tvMoney;
    private final EditText etPassword;
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        ivCancel = new ImageView(context);
        ivCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        tvTitle = new TextView(context);
        tvTitle.setText("请输入支付密码");
        tvMoney = new TextView(context);
        etPassword = new EditText(context);
        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at six characters, so the watcher fires on reaching six;
        // deleting one and typing again fires it again.
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // The width in ems matches the length so that six characters fit.
        etPassword.setEms(PASSWORD_LENGTH);
        addView(ivCancel);
        addView(tvTitle);
        addView(tvMoney);
        addView(etPassword);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, a full password is simply kept in the field.
                if (s.length() == PASSWORD_LENGTH && onFinishInput != null) {
                    onFinishInput.inputFinish();
                }
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getStrPassword() {
        return etPassword.getText().toString();
    }

    public ImageView getCancelImageView() {
        return ivCancel;
    }

    public void setMoney(String money) {
        tvMoney.setText("￥" + money);
    }

    public void setAuthenticateView(String title, String content) {
        tvTitle.setText(title);
        tvMoney.setText(content);
    }
}
