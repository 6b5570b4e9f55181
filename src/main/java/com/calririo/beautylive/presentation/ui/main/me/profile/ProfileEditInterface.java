package com.calririo.beautylive.presentation.ui.main.me.profile;

import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

/**
 * View contract of the profile editors: told when the server has stored the change.
 */
public interface ProfileEditInterface extends BaseUiInterface {
    /**
     * Called from the presenter's success path only.
     */
    void onProfileWriteSuccess();
}
