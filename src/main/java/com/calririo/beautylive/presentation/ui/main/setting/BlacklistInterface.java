/*
 * Callbacks for the block-list screen: showResult takes the list to display, and getRemoveHitCode
 * takes an integer removal code.
 */
package com.calririo.beautylive.presentation.ui.main.setting;

import com.calririo.beautylive.data.bean.room.HitList;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface BlacklistInterface extends BaseUiInterface {
    void showResult(List<HitList> list);
    void getRemoveHitCode(int code);
}
