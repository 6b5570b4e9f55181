/*
 * Models one goods line of an order, as read from JSON. Prices are doubles, so they can be used in
 * arithmetic without parsing. Setters let callers edit the image, title, prices and number after
 * parsing. The goods id and create time stay as received.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import com.google.gson.annotations.SerializedName;

public class OrderGoods {
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_image")
    private String goodsImage;
    @SerializedName("goods_title")
    private String goodsTitle;
    /**
     * A double here, whereas OrderItemBean keeps the same keys as strings. A value converted
     * between the two can change form, for example "9.90" becoming 9.9.
     */
    @SerializedName("goods_price")
    private double goodsPrice;
    @SerializedName("real_price")
    private double realPrice;
    private int number;
    @SerializedName("create_time")
    private String createTime;
    /**
     * A public field with no annotation, so Gson reads it from a JSON key named isGroup. It stays
     * false when that key is absent. Other code can also set it directly.
     */
    public boolean isGroup;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCreateTime() {
        return createTime;
    }
}
