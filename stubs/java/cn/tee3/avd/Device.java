// Stand-in for the 3tee AVD Device: a media device (camera) of a room participant.
package cn.tee3.avd;

public class Device {
    public enum DeviceStatus { unpublished, published }

    private final String id;
    String ownerId;

    public Device(String id, String name) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
