package com.calririo.beautylive.data.repository;

/**
 * Whether the user has applied for anchor approval (status) and whether it was checked (isCheck).
 */
public class HaveCommitted {
    /**
     * Not wrapped in BaseResponse. Both ints are 0 when their keys are absent.
     */
    private int status;
    private int isCheck;

    public int getStatus() {
        return status;
    }

    public int getIsCheck() {
        return isCheck;
    }
}
