/*
 * A conference room's meeting id and name; the meetingid is what deletConferenceRoom takes.
 */
package com.calririo.beautylive.data.bean.room;

public class ConferenceRoom {
    private String meetingid;
    private String name;
}
