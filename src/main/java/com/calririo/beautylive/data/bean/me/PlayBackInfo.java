/*
 * One recorded broadcast: id, title, cover snap and a start time as a long.
 */
package com.calririo.beautylive.data.bean.me;

public class PlayBackInfo {
    private String id;
    private String title;
    private String snap;
    private long start;
}
