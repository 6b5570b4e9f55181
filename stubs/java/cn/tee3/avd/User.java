// Stand-in for the 3tee AVD User: a participant of a room.
package cn.tee3.avd;

public class User {
    private final String userId;

    public User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
