package com.calririo.beautylive.presentation.ui.chatting.utils;

import cn.evmerix.data.data.SpHelper;

/**
 * The chat account last signed in on this device, kept for the next login.
 */
public class SharePreferenceManager {
    /**
     * Stored preference keys: values saved under a key are not found if the key is renamed.
     */
    private static final String KEY_CACHED_USERNAME = "jchat_cached_username";
    private static final String KEY_CACHED_AVATAR_PATH = "jchat_cached_avatar_path";

    public static void setCachedUsername(String userName) {
        SpHelper.saveData(KEY_CACHED_USERNAME, userName);
    }

    public static void setCachedAvatarPath(String path) {
        SpHelper.saveData(KEY_CACHED_AVATAR_PATH, path);
    }
}
