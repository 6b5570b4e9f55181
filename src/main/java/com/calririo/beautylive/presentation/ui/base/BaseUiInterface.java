/*
 * The calls through which presenters and BaseObserver report errors and loading state to a screen.
 */
package com.calririo.beautylive.presentation.ui.base;

import android.app.Dialog;

public interface BaseUiInterface {
    void showDataException(String msg);

    void showNetworkException();

    void showUnknownException();

    void showLoadingComplete();

    Dialog showLoadingDialog();

    void dismissLoadingDialog();
}
