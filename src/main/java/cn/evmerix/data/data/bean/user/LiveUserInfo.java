/*
 * Carries the logged-in user's token, id and profile strings, exposed through getters only, with
 * no setters.
 */
package cn.evmerix.data.data.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * The login payload stored under the "loginInfo" key (written from calririo's LoginInfo).
 */
public class LiveUserInfo {
    private String token;
    /**
     * Gson fills this field from userId, user_id, userid or id, so payloads that name the user key
     * differently still set it.
     */
    @SerializedName(value = "userId", alternate = {"user_id", "userid", "id"})
    private String userId;
    private String avatar;
    private String nickname;
    private String approveid;
    private String wxunionid;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getApproveid() {
        return approveid;
    }

    public String getWxunionid() {
        return wxunionid;
    }
}
