// Stand-in for the 3tee AVD Room: an in-process conference room with its participants and media modules (no other client joins it in-process).
package cn.tee3.avd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room {
    public enum ConnectionStatus { connecting, connected, connectFailed, disconnected }

    public enum Option { ro_room_auto_rejoin, ro_room_rejoin_times, ro_room_reconnect_times, ro_room_connect_timeout, ro_video_mixerdata_callback_format }

    public interface Listener {
        void onJoinResult(int result);

        void onLeaveIndication(int reason, String userId);

        void onPublicData(byte[] data, int length, String senderId);

        void onPrivateData(byte[] data, int length, String senderId);

        void onAppDataNotify(String appCid, String appData);

        void onRoomStatusNotify(RoomInfo.RoomStatus status);

        void onConnectionStatus(ConnectionStatus status);
    }

    private static final Map<String, Room> rooms = new HashMap<>();

    final List<User> users = new ArrayList<>();
    final MUserManager userManager = new MUserManager(this);
    final MVideo video = new MVideo(this);
    final MAudio audio = new MAudio(this);
    String selfUserId;
    private Listener listener;

    /** The room with this id, made on first use; null while the engine is not working. */
    public static Room obtain(String roomId) {
        if (roomId == null || !AVDEngine.instance().isWorking()) {
            return null;
        }
        synchronized (rooms) {
            Room room = rooms.get(roomId);
            if (room == null) {
                room = new Room();
                rooms.put(roomId, room);
            }
            return room;
        }
    }

    static void closeAll() {
        synchronized (rooms) {
            for (Room room : rooms.values()) {
                room.leave();
            }
            rooms.clear();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every option and its value are ignored, and 0 is returned.
     */
    public int setOption(Option option, String value) {
        return 0;
    }

    /** Joins as userId: the connection goes connecting then connected, the join result is 0. */
    public int join(String userId) {
        selfUserId = userId;
        notifyConnection(ConnectionStatus.connecting);
        notifyConnection(ConnectionStatus.connected);
        AVDEngine.main.post(() -> {
            if (listener != null) {
                listener.onJoinResult(0);
            }
        });
        return 0;
    }

    public void leave() {
        if (selfUserId == null) {
            return;
        }
        video.reset();
        audio.closeMicrophone();
        selfUserId = null;
        notifyConnection(ConnectionStatus.disconnected);
    }

    public int kickoutUser(int reason, String userId) {
        for (User user : users) {
            if (user.getUserId().equals(userId)) {
                users.remove(user);
                video.removeOwner(userId);
                userManager.notifyLeave(user);
                return 0;
            }
        }
        return 404;
    }

    private void notifyConnection(final ConnectionStatus status) {
        AVDEngine.main.post(() -> {
            if (listener != null) {
                listener.onConnectionStatus(status);
            }
        });
    }
}
