/*
 * Shows a focusable, full-width popup holding a PasswordView, configured either with an amount to
 * pay or with a title and message. When PasswordView reports completion, the popup reads the
 * entered password and hands it to the PaypwdCallback given at construction. Tapping the view's
 * cancel image dismisses the popup.
 */
package com.obrifen.app.view.payPwd;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obrifen.app.R;

public class PayPwdPopupWindow extends PopupWindow {
    private PaypwdCallback paypwdCallback;

    private View conentView;
    private Context context;
    private String money;
    private String pwd;
    private String tltie = "";
    private String content = "";

    /**
     * Amount variant: title and content stay empty, so the authenticate view is never set up.
     */
    public PayPwdPopupWindow(Context context, String money, PaypwdCallback paypwdCallback) {
        super(context);
        this.paypwdCallback = paypwdCallback;
        this.context = context;
        this.money = money;
        init();
    }

    /**
     * Title-and-content variant: money stays null, so setMoney is skipped in init.
     */
    public PayPwdPopupWindow(Context context, String tltie, String content, PaypwdCallback paypwdCallback) {
        super(context);
        this.paypwdCallback = paypwdCallback;
        this.context = context;
        this.content = content;
        this.tltie = tltie;
        init();
    }




    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pw_paypwd,null);
        final PasswordView pwdView = (PasswordView) conentView.findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The finish hook carries no data, so the password is pulled from the view here
                // before being forwarded.
                pwd = pwdView.getStrPassword();
                chuli();
            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.anim.bottom_in);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.color_66000000));
        if (!TextUtils.isEmpty(money)) {
            pwdView.setMoney(money);
        }
        // Title and content must both be non-empty for the authenticate view to be configured.
        if (!"".equals(tltie) && !"".equals(content)) {
            pwdView.setAuthenticateView(tltie, content);
        }
        update();
    }

    /**
     * paypwdCallback is called without a null check, so a callback must be supplied at
     * construction.
     */
    void chuli(){
        paypwdCallback.inputFinish(pwd);
    }

}
