/*
 * Describes one round tied to a goods_id as the server sends it. It carries sale counts and rate,
 * the lucky code and user, timings, a rule URL, a ProfileBean, and two nested records. Gson fills
 * annotated fields by their snake_case keys and the rest by field name. Some fields are declared
 * between the methods, which has no effect on parsing or access.
 */
package cn.evmerix.data.http.bean.takeBabyBean;

import cn.evmerix.data.http.bean.GroupBuyingBean.ProfileBean;

import com.google.gson.annotations.SerializedName;

public class RoundsBean {
    @SerializedName("id")
    private int id;

    @SerializedName("goods_id")
    private int goodsId;

    @SerializedName("code_num")
    private int codeNum;

    @SerializedName("sale_times")
    private int saleTimes;

    /**
     * Gson reads each field by its declared type, so saleRate can take fractions while code_num
     * and sale_times must arrive as whole numbers that fit an int.
     */
    @SerializedName("sale_rate")
    private double saleRate;

    @SerializedName("lucky_code")
    private int luckyCode;

    @SerializedName("lucky_user_id")
    private int luckyUserId;

    /**
     * announceTime and luckyTime are longs, so they can hold values past the int limit of
     * 2147483647.
     */
    @SerializedName("announce_time")
    private long announceTime;

    private RecordBean record;

    @SerializedName("profile")
    private ProfileBean profile;

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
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

    public double getSaleRate() {
        return saleRate;
    }

    public void setSaleRate(double saleRate) {
        this.saleRate = saleRate;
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

    public long getAnnounceTime() {
        return announceTime;
    }

    public void setAnnounceTime(long announceTime) {
        this.announceTime = announceTime;
    }

    public RecordBean getRecord() {
        return record;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    public SelfRecordBean getSelfrecord() {
        return selfrecord;
    }

    public void setSelfrecord(SelfRecordBean selfrecord) {
        this.selfrecord = selfrecord;
    }

    /**
     * This field is declared after its accessors, and its position in the class has no effect on
     * Gson or on the methods above.
     */
    private SelfRecordBean selfrecord;

    /**
     * isSelected and status carry no annotation and are matched by their own names. isSelected is
     * read through isSelected() and written through setSelected.
     */
    private boolean isSelected;

    private int status;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public int getLuckyUserTimes() {
        return luckyUserTimes;
    }

    public void setLuckyUserTimes(int luckyUserTimes) {
        this.luckyUserTimes = luckyUserTimes;
    }

    public long getLuckyTime() {
        return luckyTime;
    }

    public void setLuckyTime(long luckyTime) {
        this.luckyTime = luckyTime;
    }

    /**
     * ruleUrl, luckyUserTimes and luckyTime follow their accessors but map by their annotations
     * like the fields at the top.
     */
    @SerializedName("rule_url")
    private String ruleUrl;

    @SerializedName("lucky_user_times")
    private int luckyUserTimes;

    @SerializedName("lucky_time")
    private long luckyTime;

    /**
     * RecordBean is a non-static inner class, so each instance belongs to an enclosing RoundsBean
     * and Java code must create it as outer.new RecordBean().
     */
    public class RecordBean {
        private int code_num;

        private long last_time;

        private int user_id;

        /**
         * These fields keep snake_case names, so their names match their JSON keys and need no
         * annotations.
         */
        private int last_millisecond;

        private String last_ip;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getLast_ip() {
            return last_ip;
        }

        public void setLast_ip(String last_ip) {
            this.last_ip = last_ip;
        }

        public int getLast_millisecond() {
            return last_millisecond;
        }

        public void setLast_millisecond(int last_millisecond) {
            this.last_millisecond = last_millisecond;
        }

        public long getLast_time() {
            return last_time;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

        public int getCode_num() {
            return code_num;
        }

        public void setCode_num(int code_num) {
            this.code_num = code_num;
        }
    }

    /**
     * This is also a non-static inner class. It has round_id, which RecordBean lacks, and it has
     * no user_id.
     */
    public class SelfRecordBean {
        private int code_num;
        /**
         * Here last_time is an int, limited to 2147483647, and last_millisecond is a long, the
         * reverse of the widths in RecordBean.
         */
        private int last_time;
        private long last_millisecond;
        private String last_ip;
        private int round_id;

        public int getRound_id() {
            return round_id;
        }

        public void setRound_id(int round_id) {
            this.round_id = round_id;
        }

        public String getLast_ip() {
            return last_ip;
        }

        public void setLast_ip(String last_ip) {
            this.last_ip = last_ip;
        }

        public long getLast_millisecond() {
            return last_millisecond;
        }

        public void setLast_millisecond(long last_millisecond) {
            this.last_millisecond = last_millisecond;
        }

        public int getLast_time() {
            return last_time;
        }

        public void setLast_time(int last_time) {
            this.last_time = last_time;
        }

        public int getCode_num() {
            return code_num;
        }

        public void setCode_num(int code_num) {
            this.code_num = code_num;
        }
    }
}
