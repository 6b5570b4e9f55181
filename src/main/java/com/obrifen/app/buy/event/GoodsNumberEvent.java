package com.obrifen.app.buy.event;

/**
 * The quantity chosen on the order's goods row.
 */
public class GoodsNumberEvent {
    /**
     * Fixed once the event is built.
     */
    private final int num;

    public GoodsNumberEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
