/*
 * A single callback that asks to enter a private room, given a user name, a room id, roomOwnerId
 * and roomOwnerId2.
 */
package com.calririo.beautylive.presentation.ui.main.index.privateutil;

public interface GoPrivateRoomInterface {

    void questGoPrivateRoom(String userName, int roomId, String roomOwnerId, String roomOwnerId2);

}
