/*
 * Models an order goods line with prices held as strings. The class is Serializable, so instances
 * can go through Java serialization. Every field except createTime has both a getter and a setter.
 * createTime can only be written.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OrderItemBean implements Serializable {
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_image")
    private String goodsImage;
    @SerializedName("goods_title")
    private String goodsTitle;
    /**
     * Kept as the raw string, for example "12.50". Callers must parse it before doing arithmetic,
     * and parsing fails on a null or non-numeric value.
     */
    @SerializedName("goods_price")
    private String goodsPrice;
    @SerializedName("real_price")
    private String realPrice;
    private int number;
    /**
     * An int. A JSON value Gson can't read as an int, such as a non-numeric string, makes
     * deserialization throw.
     */
    @SerializedName("create_time")
    private int createTime;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
