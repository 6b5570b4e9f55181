/*
 * Holds user profile fields; the numeric fields are boxed, so absent values stay null rather than
 * zero.
 */
package cn.evmerix.data.data.bean.user;

import android.text.TextUtils;

/**
 * 登录请求返回data
 *
 */

public class UserBean {
    public String  id;
    public String  avatar;
    public String  nickname;
    public Integer sex;
    public Long birthday;
    public Integer zodiac;//星座
    public Integer chinese_zodiac;//属相
    public Integer stature;//身高
    public Integer weight;//体重
    public Integer emotion;//情感状态
    public Integer education;//教育程度
    public Integer age;//年龄
    public String  type;//个人还是企业

    public String getId() {

        return id;
    }

    public String getDisplayUserName() {
        // Falls back to id when nickname is null or empty; for example, nickname "" with id "42"
        // gives "42".
        return !TextUtils.isEmpty(nickname) ? nickname : id;
    }

    public boolean isIndividual() {
        // A null type yields false, and the match is case-sensitive, so "Individual" is also
        // false.
        if (type != null)
            return type.equals("individual");
        return false;
    }

}
