// Stand-in for the 3tee AVD RoomInfo: room status values.
package cn.tee3.avd;

public class RoomInfo {
    public enum RoomStatus { }
}
