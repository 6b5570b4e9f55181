/*
 * One row of the member list that getOrSearchMyMemberData returns inside BaseResult. It pairs a
 * member's name, avatar and level with an order number, an order price and commission figures, all
 * exposed through getters only.
 */
package cn.evmerix.data.data.bean.user;

import com.google.gson.annotations.SerializedName;

public class MyMember {
    /**
     * Each SerializedName maps a snake_case JSON key onto a camelCase field, so renaming a field
     * keeps parsing intact, but changing an annotation value stops that key from binding.
     */
    @SerializedName("member_name")
    private String memberName;
    @SerializedName("member_avatar")
    private String memberAvatar;
    @SerializedName("member_level")
    private int memberLevel;
    @SerializedName("member_level_name")
    private String memberLevelName;
    @SerializedName("order_no")
    private String orderNo;
    /**
     * Price and commission values are doubles, so they hold binary floating point rather than
     * exact decimals.
     */
    @SerializedName("order_price")
    private double orderPrice;
    @SerializedName("commission_amount")
    private double commissionAmount;
    @SerializedName("commission_rate")
    private double commissionRate;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public double getCommissionRate() {
        return commissionRate;
    }
}
