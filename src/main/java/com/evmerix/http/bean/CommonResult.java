/*
 * Holds a response body with a numeric code, a message string and an int server time, each with a
 * getter and setter. GoldApi's deleteVideo returns this type.
 */
package com.evmerix.http.bean;

public class CommonResult {

    private int code;
    private String data_msg;
    private int server_time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData_msg() {
        return data_msg;
    }

    public void setData_msg(String data_msg) {
        this.data_msg = data_msg;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }
}
