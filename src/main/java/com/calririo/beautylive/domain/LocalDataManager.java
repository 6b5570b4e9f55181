package com.calririo.beautylive.domain;

import android.text.TextUtils;

import cn.evmerix.base.util.SPUtils;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.SpHelper;

import com.calririo.beautylive.data.bean.LoginInfo;
import com.google.gson.Gson;

/**
 * What the app keeps on the device: the signed-in user, stored as JSON under "loginInfo" (where
 * AccountRepository reads it), and the preferred pay channel.
 */
public class LocalDataManager {
    private static final String KEY_LOGIN_INFO = "loginInfo";
    private static final String KEY_PAY_CHANNEL = "preferredPayChannel";
    private static LocalDataManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LocalDataManager getInstance() {
        if (instance == null) {
            instance = new LocalDataManager();
        }
        return instance;
    }

    /**
     * Null while nobody is signed in.
     */
    public LoginInfo getLoginInfo() {
        String json = SpHelper.getString(KEY_LOGIN_INFO);
        // An empty value means signed out, which is what saveLoginInfo(null) writes.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginInfo.class);
    }

    /**
     * Saving null signs the user out.
     */
    public void saveLoginInfo(LoginInfo info) {
        // A new Gson is made for each call, so this class keeps no state besides the instance.
        SpHelper.saveData(KEY_LOGIN_INFO, info == null ? "" : new Gson().toJson(info));
    }

    public int getPreferredPayChannel(int defaultChannel) {
        // The channel is stored as an int; a caller must pass the same int constants it saved.
        return (int) SPUtils.getSp(DataInterface.context, KEY_PAY_CHANNEL, defaultChannel);
    }

    public void savePreferredPayChannel(int channel) {
        SPUtils.setSP(DataInterface.context, KEY_PAY_CHANNEL, channel);
    }
}
