/*
 * Mutable holder of an int error code, a message string and an int server time, with the
 * capitalised field names Error and Msg mirrored in the getters and setters.
 */
package com.calririo.beautylive.data.bean;

public class LoveVideo {

    private int Error;
    private String Msg;
    private int server_time;

    public int getError() {
        return Error;
    }

    public void setError(int Error) {
        this.Error = Error;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }
}
