package com.evmerix.helper;

import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.domain.LocalDataManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

/**
 * Signs the saved user in to the chat service, registering the account on first use.
 */
public class JpushHelper {

    public void mainLogin() {
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        // Nothing happens when no user is saved or someone is already signed in.
        if (info == null || JMessageClient.getMyInfo() != null) {
            return;
        }
        // The chat account of a user is "meilibo" + user id, as OtherUserActivity1 names it.
        final String name = "meilibo" + info.getUserId();
        // The password is the same string as the user name.
        JMessageClient.login(name, name, new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                // Any failed login is taken to mean the account doesn't exist yet. A failed
                // register ends silently.
                if (code != 0) {
                    JMessageClient.register(name, name, new BasicCallback() {
                        @Override
                        public void gotResult(int code, String msg) {
                            if (code == 0) {
                                // This second login reports its result to no one.
                                JMessageClient.login(name, name, null);
                            }
                        }
                    });
                }
            }
        });
    }
}
