package com.calririo.beautylive.data.bean.room;

/**
 * The entry rule of an anchor's private room: ptid the kind (3 = by level), prerequisite its value.
 */
public class PrivateLimitBean {
    private int id;
    private int ptid;
    private int come;
    /**
     * A string even when ptid is 3 and it holds a level, so parse it before comparing.
     */
    private String prerequisite;

    public int getId() {
        return id;
    }

    public int getPtid() {
        return ptid;
    }

    public int getCome() {
        return come;
    }

    public String getPrerequisite() {
        return prerequisite;
    }
}
