/*
 * Channel through which the income presenter hands the server's withdrawal reply message to its
 * screen.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction;

import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

public interface IncomeInterface extends BaseUiInterface {
    void getMsg(String msg);
}
