/*
 * Callback contract for the registration screen, adding a single navigation step.
 */
package com.calririo.beautylive.presentation.ui.login;

import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

public interface RegisterUiInterface extends BaseUiInterface {

    // 跳转到主页
    void gotoMain();
}
