package cn.evmerix.data.http.bean.GroupBuyingBean;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class OrderListBean {
    private int id;
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("order_fee")
    private String orderFee;
    @SerializedName("shipping_fee")
    private String shippingFee;
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("shipping_status")
    private int shippingStatus;
    private int group_status;
    private int type;
    private ArrayList<OrderItemBean> goods;
    private RecordsBean record;

    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getShippingFee() {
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

    public int getGroup_status() {
        return group_status;
    }

    public int getType() {
        return type;
    }

    public ArrayList<OrderItemBean> getGoods() {
        return goods;
    }

    public RecordsBean getRecordsBean() {
        return record;
    }
}
