/*
 * Mutable pair of strings, a city and an anchor count kept as text; the fields are
 * package-private, so same-package code can bypass the accessors.
 */
package com.calririo.beautylive.data.bean;

public class HotAreaBean {
    String anchorcnt;
    String city;

    public String getAnchorcnt() {
        return anchorcnt;
    }

    public void setAnchorcnt(String anchorcnt) {
        this.anchorcnt = anchorcnt;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
