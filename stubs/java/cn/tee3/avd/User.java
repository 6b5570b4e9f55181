// Stand-in for the 3tee AVD User: a participant of a room.
package cn.tee3.avd;

public class User {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
