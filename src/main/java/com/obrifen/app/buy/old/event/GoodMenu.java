package com.obrifen.app.buy.old.event;

/**
 * Tells the category menu pages to reload.
 */
public class GoodMenu {
    /**
     * page is not stored, so the event carries no data.
     */
    public GoodMenu(int page) {
    }
}
