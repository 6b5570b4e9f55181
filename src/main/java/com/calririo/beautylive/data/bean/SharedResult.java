/*
 * What a share request returns; only the status is exposed.
 */
package com.calririo.beautylive.data.bean;

public class SharedResult {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }
}
