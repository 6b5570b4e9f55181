// Stand-in for the 3tee AVD Device: a media device (camera) of a room participant and its publish status.
package cn.tee3.avd;

public class Device {
    public enum DeviceStatus { unpublished, published }

    private final String id;
    private final String name;
    String ownerId;
    DeviceStatus status = DeviceStatus.unpublished;

    public Device(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DeviceStatus getStatus() {
        return status;
    }
}
