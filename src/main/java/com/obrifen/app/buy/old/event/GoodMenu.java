package com.obrifen.app.buy.old.event;

/**
 * Tells the category menu pages to reload; the value says which page asked (0 for all).
 */
public class GoodMenu {
    private int page;

    public GoodMenu(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
