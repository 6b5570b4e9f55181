package com.calririo.beautylive.data.bean;

/**
 * The server's answer: code and error are 0 on success, msg tells why not, data carries the result.
 */
public class BaseResponse<T> {
    private int code;
    private int error;
    private String msg;
    private T data;
    /**
     * These stay 0 when an answer carries no paging keys, so a 0 may only mean the key was absent.
     */
    private int pageCount;
    private int pageNo;
    private int total;

    public int getCode() {
        return code;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The only setter. It lets a caller replace the payload after parsing, while every other field
     * is set by Gson alone.
     */
    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }
}
