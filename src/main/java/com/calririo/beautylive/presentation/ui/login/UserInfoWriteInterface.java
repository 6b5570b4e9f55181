/*
 * Callback contract for the profile form: it reports that a first write or a later change
 * succeeded, and shows a profile-update date and link.
 */
package com.calririo.beautylive.presentation.ui.login;

import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

public interface UserInfoWriteInterface extends BaseUiInterface {

    void onProfileWriteSuccess();

    void onProfileChangeSuccess();

    void showProfileUpdated(String profileUpdatedDate, String profileUpdatedURL);

}
