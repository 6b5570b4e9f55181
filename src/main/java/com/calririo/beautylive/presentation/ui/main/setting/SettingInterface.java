/*
 * UI callbacks for a settings screen: the newest app version as an UpDateBean, an address string,
 * and an integer result for upLoadMyRecommen.
 */
package com.calririo.beautylive.presentation.ui.main.setting;

import com.calririo.beautylive.data.bean.UpDateBean;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

public interface SettingInterface extends BaseUiInterface {
    void getNewAppVersion(UpDateBean result);//获取最新版本
    void getMyAddress(String result);
    void upLoadMyRecommen(int result);//上传推荐人
}
