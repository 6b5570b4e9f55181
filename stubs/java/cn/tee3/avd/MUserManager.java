// Stand-in for the 3tee AVD MUserManager: the other participants of a room and their leave events.
package cn.tee3.avd;

import java.util.ArrayList;
import java.util.List;

public class MUserManager {
    public interface Listener {
        void onUserJoinNotify(User user);

        void onUserLeaveNotify(User user);

        void onUserUpdateNotify(User user);

        void onUserStatusNotify(int status, String userId);

        void onUserDataNotify(String appCid, String appData);
    }

    private final Room room;
    private Listener listener;

    MUserManager(Room room) {
        this.room = room;
    }

    public static MUserManager getUserManager(Room room) {
        return room == null ? null : room.userManager;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getParticipantsCount() {
        return room.users.size();
    }

    public List<User> getParticipants(int begin, int count) {
        int from = Math.max(0, Math.min(begin, room.users.size()));
        int to = Math.max(from, Math.min(begin + count, room.users.size()));
        return new ArrayList<>(room.users.subList(from, to));
    }

    void notifyLeave(final User user) {
        AVDEngine.main.post(() -> {
            if (listener != null) {
                listener.onUserLeaveNotify(user);
            }
        });
    }
}
