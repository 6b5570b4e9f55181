// Stand-in for the 3tee AVD Room: an in-process conference room with its participants, options and media modules.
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

    final String roomId;
    final List<User> users = new ArrayList<>();
    final MUserManager userManager = new MUserManager(this);
    final MVideo video = new MVideo(this);
    final MAudio audio = new MAudio(this);
    private final Map<Option, String> options = new HashMap<>();
    String selfUserId;
    private Listener listener;

    private Room(String roomId) {
        this.roomId = roomId;
    }

    /** The room with this id, made on first use; null while the engine is not working. */
    public static Room obtain(String roomId) {
        if (roomId == null || !AVDEngine.instance().isWorking()) {
            return null;
        }
        synchronized (rooms) {
            Room room = rooms.get(roomId);
            if (room == null) {
                room = new Room(roomId);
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

    public String getRoomId() {
        return roomId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int setOption(Option option, String value) {
        options.put(option, value);
        return 0;
    }

    public String getOption(Option option) {
        return options.get(option);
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

    /** Another participant joining this room (as a remote client would): reported to the user manager listener. */
    public void addParticipant(User user) {
        users.add(user);
        userManager.notifyJoin(user);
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
