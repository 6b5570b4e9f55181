/*
 * Holds one list entry with ids, code counts, the lucky code and user, the creation and announce
 * times, status, and GoodsBean, ProfileBean and Order2 objects. Annotated fields take their
 * snake_case JSON keys. announce_time and order2 have no annotation, so Gson's default naming
 * matches them by field name.
 */
package cn.evmerix.data.http.bean.takeBabyBean;

import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.ProfileBean;

import com.google.gson.annotations.SerializedName;

public class TakeBabyListBean {
    @SerializedName("id")
    private int id;

    @SerializedName("goods_id")
    private int goodsId;

    @SerializedName("code_unit")
    private int codeUnit;

    @SerializedName("code_num")
    private int codeNum;

    @SerializedName("sale_times")
    private int saleTimes;

    /**
     * luckyCode and luckyUserId are ints and stay 0 when their keys are absent.
     */
    @SerializedName("lucky_code")
    private int luckyCode;

    @SerializedName("lucky_user_id")
    private int luckyUserId;

    /**
     * createTime is a String while announce_time is a long, so the two times need different
     * handling before they can be compared or shown.
     */
    @SerializedName("create_time")
    private String createTime;

    @SerializedName("status")
    private int status;

    /**
     * goods and profile stay null until they are parsed or set, because no default instance is
     * assigned.
     */
    @SerializedName("goods")
    private GoodsBean goods;

    /**
     * The field keeps its snake_case name, and its accessors are getAnnounce_time and
     * setAnnounce_time, unlike the camelCase accessors elsewhere.
     */
    private long announce_time;

    @SerializedName("lucky_user_times")
    private int luckyUserTimes;

    @SerializedName("profile")
    private ProfileBean profile;

    /**
     * With no annotation, Gson's default naming reads this field from the key order2.
     */
    private Order2 order2;

    public Order2 getOrder2() {
        return order2;
    }

    public void setOrder2(Order2 order2) {
        this.order2 = order2;
    }

    public int getLuckyUserTimes() {
        return luckyUserTimes;
    }

    public void setLuckyUserTimes(int luckyUserTimes) {
        this.luckyUserTimes = luckyUserTimes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCodeUnit() {
        return codeUnit;
    }

    public void setCodeUnit(int codeUnit) {
        this.codeUnit = codeUnit;
    }

    public int getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(int codeNum) {
        this.codeNum = codeNum;
    }

    public int getSaleTimes() {
        return saleTimes;
    }

    public void setSaleTimes(int saleTimes) {
        this.saleTimes = saleTimes;
    }

    public int getLuckyCode() {
        return luckyCode;
    }

    public void setLuckyCode(int luckyCode) {
        this.luckyCode = luckyCode;
    }

    public int getLuckyUserId() {
        return luckyUserId;
    }

    public void setLuckyUserId(int luckyUserId) {
        this.luckyUserId = luckyUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public long getAnnounce_time() {
        return announce_time;
    }

    public void setAnnounce_time(long announce_time) {
        this.announce_time = announce_time;
    }


    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

}
