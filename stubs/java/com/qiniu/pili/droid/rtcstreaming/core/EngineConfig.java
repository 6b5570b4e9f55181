// Stand-in for the Qiniu RTC SDK's core.EngineConfig: starts the in-process conference engine and joins/leaves its room; getEngine() is the joined room's id.
package com.qiniu.pili.droid.rtcstreaming.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.tee3.avd.AVDEngine;
import cn.tee3.avd.Room;

public final class EngineConfig {
    public interface ConferenceCallback {
        void onSuccess();

        void onFailure(int error);
    }

    public interface LeaveRoomCallback {
        void onLeave(int result);
    }

    private static final EngineConfig instance = new EngineConfig();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String roomId;

    public static EngineConfig getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int init(Context appContext) {
        int ret = AVDEngine.instance().init();
        initialized = ret == 0;
        return ret;
    }

    public void deinit() {
        leaveRoom(null);
        AVDEngine.instance().uninit();
        initialized = false;
    }

    public void renameSharedLibrary(String soName, String newSoName) {
    }

    public void setLogLevel(String level) {
    }

    /** Joins roomName as userId (leaving another joined room first); 1002 when not initialized, 401 without a room token. */
    public void joinRoom(String roomName, String userId, String roomToken, final ConferenceCallback callback) {
        final int error;
        if (!initialized) {
            error = 1002;
        } else if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(roomName)) {
            error = 1008;
        } else if (TextUtils.isEmpty(roomToken)) {
            error = 401;
        } else {
            if (roomId != null && !roomId.equals(roomName)) {
                leaveRoom(null);
            }
            error = Room.obtain(roomName).join(userId);
            if (error == 0) {
                roomId = roomName;
            }
        }
        main.post(() -> {
            if (error == 0) {
                callback.onSuccess();
            } else {
                callback.onFailure(error);
            }
        });
    }

    public void leaveRoom(final LeaveRoomCallback callback) {
        if (roomId != null) {
            Room room = Room.obtain(roomId);
            if (room != null) {
                room.leave();
            }
            roomId = null;
        }
        if (callback != null) {
            main.post(() -> callback.onLeave(0));
        }
    }

    public String getEngine() {
        return roomId;
    }
}
