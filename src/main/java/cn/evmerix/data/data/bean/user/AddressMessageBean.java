package cn.evmerix.data.data.bean.user;

import com.google.gson.annotations.SerializedName;

public class AddressMessageBean {
    private int id;
    public String consignee;
    public long mobile;
    public int province_id;
    public int city_id;
    public int area_id;
    public String street;
    public int is_default;
    @SerializedName("city_address")
    public String cityAddress;
    @SerializedName("complete_address")
    public String completeAddress;

    public int getId() {
        return id;
    }
}
