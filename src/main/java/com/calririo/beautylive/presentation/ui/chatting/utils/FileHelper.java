package com.calririo.beautylive.presentation.ui.chatting.utils;

import com.calririo.beautylive.BeautyLiveApplication;

import java.io.File;

/**
 * Where the chat keeps its files on the device.
 */
public class FileHelper {

    /**
     * The local copy of a chat user's avatar, under the app's files directory.
     */
    public static String getUserAvatarPath(String userName) {
        // For user "u1" this gives <filesDir>/avatar/u1.png. Only the path is built; the directory
        // is not created here.
        return new File(new File(BeautyLiveApplication.getContextInstance().getFilesDir(), "avatar"), userName + ".png").getAbsolutePath();
    }
}
