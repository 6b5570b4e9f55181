/*
 * Holds one int attention flag, set once in the constructor and read only through its getter.
 */
package com.calririo.beautylive.data.bean;

public class Attention {

    private int isAttention;

    public Attention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsAttention() {
        return isAttention;
    }

}
