/*
 * Reads and writes the signed-in user's stored state through SpHelper, while the unlock error
 * counter is kept through SPUtils instead. Login status and the token come from a single JSON
 * string under the "loginInfo" key, which is parsed with Gson on every call. Phone, password,
 * token type, refresh token, user bean and lock each have their own key with a plain getter and
 * setter.
 */
package cn.evmerix.data.data.provider.user;

import android.text.TextUtils;

import cn.evmerix.base.util.SPUtils;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.data.Constants;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.SpHelper;
import cn.evmerix.data.data.bean.user.LiveUserInfo;
import cn.evmerix.data.data.bean.user.UserBean;

import com.google.gson.Gson;

public class AccountRepository {

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // True only when getToken finds a non-empty token in the stored login info.
        String token = getToken();
        return !TextUtils.isEmpty(token);
    }

    /**
     * 获取token
     */
    public static String getToken() {
        // Stays null unless the stored login info parses and carries a non-empty token, so an
        // empty stored token is returned as null, never as an empty string.
        String data = null;
        String loginInfo = SpHelper.getString("loginInfo");
        if (loginInfo != null) {
            // Gson returns null for empty input, hence the null check below; malformed JSON throws
            // and is not caught here.
            LiveUserInfo liveUserInfo = new Gson().fromJson(loginInfo, LiveUserInfo.class);
            if (liveUserInfo != null && !TextUtils.isEmpty(liveUserInfo.getToken())) {
                data = liveUserInfo.getToken();
            }
        }
        return data;
    }

    /**
     * 获取用户信息
     */
    public static LiveUserInfo getLiveUserInfo() {
        String loginInfo = SpHelper.getString("loginInfo");
        LiveUserInfo liveUserInfo = null;
        if (loginInfo != null) {
            // Parsed fresh on each call, so changes made to the returned object are not written
            // back to storage.
            liveUserInfo = new Gson().fromJson(loginInfo, LiveUserInfo.class);
        }
        return liveUserInfo;
    }

    public static void saveToken(String token) {
        SpHelper.saveData(Constants.SP.USER_TOKEN, token);
    }

    public static String getUserPhone() {
        return SpHelper.getString(Constants.SP.USER_PHONE);
    }

    public static void saveUserPhone(String token) {
        SpHelper.saveData(Constants.SP.USER_PHONE, token);
    }

    public static String getRefreshToken() {
        return SpHelper.getString(Constants.SP.USER_REFRESH_TOKEN);
    }

    public static void saveRefreshToken(String token) {
        SpHelper.saveData(Constants.SP.USER_REFRESH_TOKEN, token);
    }

    public static String getTokenType() {
        return SpHelper.getString(Constants.SP.USER_TOKEN_TYPE);
    }

    public static void saveTokenType(String token) {
        SpHelper.saveData(Constants.SP.USER_TOKEN_TYPE, token);
    }

    public static UserBean getUser() {
        return SpHelper.getData(Constants.SP.USER_DATA, UserBean.class);
    }

    public static void saveUser(UserBean userBean) {
        SpHelper.saveData(Constants.SP.USER_DATA, userBean);
    }

    public static String getPassword() {
        return SpHelper.getString(Constants.SP.USER_PASSWORD);
    }

    public static void savePassword(String password) {
        SpHelper.saveData(Constants.SP.USER_PASSWORD, password);
    }

    /**
     * Sets the stored user data, tokens and individual settings to empty strings and the unlock
     * error count to 0. The lock value is left as it is and is cleared separately by clearLock.
     */
    public static void clearUseData() {
        SpHelper.saveData(Constants.SP.USER_DATA, "");
        SpHelper.saveData(Constants.SP.USER_TOKEN, "");
        SpHelper.saveData(Constants.SP.USER_REFRESH_TOKEN, "");
        SpHelper.saveData(Constants.SP.USER_TOKEN_TYPE, "");
        SpHelper.saveData(Constants.SP.USER_INDIVIDUAL, "");
        setUnLockErrorCount(0);
    }

    public static String getLock() {
        return SpHelper.getString(Constants.SP.USER_LOCK);
    }

    public static void setLock(String lock) {
        SpHelper.saveData(Constants.SP.USER_LOCK, lock);
    }

    public static void clearLock() {
        SpHelper.saveData(Constants.SP.USER_LOCK, "");
    }

    public static boolean hasUserLock() {
        return !StringUtils.isEmpty(getLock());
    }

    public static void setUnLockErrorCount(int count) {
        SPUtils.setSP(DataInterface.context, Constants.SP.USER_UNLOCK_ERROR_COUNT, count);
    }

    public static int getUnLockErrorCount() {
        // getSp returns an Object that is cast to int, with 0 as the value when nothing was
        // stored.
        return (int) SPUtils.getSp(DataInterface.context, Constants.SP.USER_UNLOCK_ERROR_COUNT, 0);
    }
}
