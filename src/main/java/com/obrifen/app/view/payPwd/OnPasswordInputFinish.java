/*
 * A data-free hook, so the listener must read the password from the view itself.
 */
package com.obrifen.app.view.payPwd;

/**
 * 输入密码完毕回调接口
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
