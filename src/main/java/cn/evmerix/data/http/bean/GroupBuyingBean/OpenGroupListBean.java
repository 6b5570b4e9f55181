/*
 * Models one open group entry in a list. Each entry has its goods id and end time, a remain count,
 * the opener's profile, the goods and the records of those who have joined. Some setters let
 * callers overwrite endTime, remain and profile locally after parsing. Other fields change only
 * through deserialization.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import cn.evmerix.data.http.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class OpenGroupListBean extends BaseBean {
    private int id;
    @SerializedName("goods_id")
    private int goodsId;
    /**
     * A string exactly as sent. Parse it yourself before doing any time arithmetic.
     */
    @SerializedName("end_time")
    private String endTime;
    private int remain;
    private ProfileBean profile;
    private GoodsBean goods;
    /**
     * Null when the response carries no records key.
     */
    private java.util.List<RecordsBean> records;

    public int getId() {
        return id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemain() {
        return remain;
    }

    /**
     * Changes only this object. Nothing here sends the new value anywhere.
     */
    public void setRemain(int remain) {
        this.remain = remain;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    /**
     * Returns the same goodsId field as getGoodsId, so the two always agree.
     */
    public int getGoods_Id() {
        return goodsId;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public java.util.List<RecordsBean> getRecords() {
        return records;
    }
}
