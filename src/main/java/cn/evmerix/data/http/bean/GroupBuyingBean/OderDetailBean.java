/*
 * Models an order-detail response that Gson fills by reflection. Fee fields are doubles and status
 * fields are ints. Alongside them are nested goods lines, a delivery address, shipping data and a
 * group record with an action status and end time. Annotated fields map snake_case JSON keys.
 * Unannotated fields such as server_time and pay_channel are matched by their exact field names,
 * so renaming one changes the key that is read. The class declares no setters, so callers only
 * read what deserialization stored. A key missing from the JSON leaves its field at 0, false or
 * null.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import cn.evmerix.data.http.bean.BaseBean;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OderDetailBean extends BaseBean {
    private int id;
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("order_fee")
    private double orderFee;
    @SerializedName("shipping_fee")
    private double shippingFee;
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("shipping_status")
    private int shippingStatus;
    @SerializedName("group_status")
    private int groupStatus;
    private int type;
    private String remark;
    @SerializedName("create_time")
    private String createTime;
    /**
     * Kept as a long, unlike createTime, which stays the string the server sent.
     */
    private long server_time;
    private String pay_channel;
    /**
     * Null when the response has no goods key, so check it before iterating.
     */
    private List<OrderGoods> goods;
    private AddressBean address;
    private ShippingBean shipping;
    /**
     * The JSON key is "record", taken from this field name, even though the getter below is named
     * getGroupRecord.
     */
    private GroupRecordBean record;

    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public double getOrderFee() {
        return orderFee;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public List<OrderGoods> getGoods() {
        return goods;
    }

    public AddressBean getAddress() {
        return address;
    }

    public ShippingBean getShipping() {
        return shipping;
    }

    /**
     * The getter name differs from the field. Renaming the field to match would make Gson look for
     * a different JSON key.
     */
    public GroupRecordBean getGroupRecord() {
        return record;
    }

    public static class AddressBean {
        private String consignee;
        /**
         * Held as a number, so any leading zeros in the value are not kept.
         */
        private long mobile;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public long getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class ShippingBean {
        private String company;
        private String shipping_sn;

        public String getCompany() {
            return company;
        }

        public String getShipping_sn() {
            return shipping_sn;
        }
    }

    /**
     * Wraps only the action object. If "action" is absent, getAction returns null.
     */
    public static class GroupRecordBean {
        private ActionBean action;

        public ActionBean getAction() {
            return action;
        }
    }

    public static class ActionBean {
        private int status;
        /**
         * A long, like the outer server_time, so the two can be compared directly when both come
         * in the same unit.
         */
        private long end_time;

        public int getStatus() {
            return status;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
