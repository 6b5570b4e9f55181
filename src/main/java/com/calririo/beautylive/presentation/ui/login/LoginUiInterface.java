/*
 * Callback contract for the login screen, adding a jump to the main screen.
 */
package com.calririo.beautylive.presentation.ui.login;

import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

public interface LoginUiInterface extends BaseUiInterface {

    void startActivityAndFinishOthers();


}
