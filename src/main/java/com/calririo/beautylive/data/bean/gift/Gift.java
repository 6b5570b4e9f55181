package com.calririo.beautylive.data.bean.gift;

/**
 * A gift viewers can send in a room; isred "1" is a red packet, above 1 a multi-send gift.
 */
public class Gift {
    private String id;
    private String name;
    private String icon;
    /**
     * price is a double, while isred stays a string, so compare it with "1" rather than
     * numerically.
     */
    private double price;
    private String isred;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getIsred() {
        return isred;
    }
}
