/*
 * Receives the entered password string once the popup's input completes.
 */
package com.obrifen.app.view.payPwd;

/**
 * 支付密码回调接口
 */
public interface PaypwdCallback {
    void inputFinish(String paypwd);
}
