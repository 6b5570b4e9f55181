// Stand-in for Baidu's BDLocation (com.baidu.location, not served): the place a location fix resolved to; posted as an EventBus event.
package com.baidu.location;

public class BDLocation {
    private final String province, city, district;

    public BDLocation(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
