/*
 * Maps one list entry's snake_case JSON keys, such as goods_id and user_id, onto camelCase fields
 * through @SerializedName.
 */
package cn.evmerix.data.http.bean.communityBean;

import com.google.gson.annotations.SerializedName;

public class CommunityListBean {
    @SerializedName("goods_id")
    public int goodsId;
    @SerializedName("goods_image")
    public String goodsImage;
    @SerializedName("goods_title")
    public String goodsTitle;
    @SerializedName("order_id")
    public int orderId;
    @SerializedName("type")
    public int type;
    @SerializedName("user_id")
    public int userId;
}
