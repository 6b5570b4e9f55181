// Stand-in for JMessage's model.UserInfo: a registered chat user.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    private final String userName;
    private File avatarFile;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public File getAvatarFile() {
        return avatarFile;
    }
}
