/*
 * Profile of a user as the getUserInfo call returns it, covering identity, location, social
 * counts, level and wallet figures. Gson fills every instance field, and the same Gson round trip
 * backs toString and the Parcel form, so a UserInfo crosses Android components as one JSON string.
 * Beside the per-instance follow flag, a static copy holds the flag of the most recent load that
 * carried data; RetrofitSource sets it and any screen can read it without holding the object.
 */
package com.calririo.beautylive.data.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {
    /**
     * Static, so Gson neither fills nor writes it: it belongs to no JSON and is shared by every
     * instance, overwritten by each getUserInfo answer that carries data.
     */
    private static int isAttention;
    /**
     * The server's "isAttention" key lands in this instance field, not in the static field of the
     * same name.
     */
    @SerializedName("isAttention")
    private int attention;
    private String id;
    private String nickname;
    private String avatar;
    private int sex;
    private String age;
    private String level;
    private String snap;
    private String city;
    private String province;
    private String district;
    private String intro;
    private String approveid;
    private String wxunionid;
    private String tag;
    private String birthday;
    private String emotion;
    private String phoneNumber;
    private String wetChatName;
    private String qqName;
    private String broadcasting;
    /**
     * Gson builds UserInfo through its no-argument constructor, so these initialisers run and a
     * profile whose JSON lacks the counts reads "0" rather than null.
     */
    private String followeesCount = "0";
    private String followersCount = "0";
    private int memberLevel;
    /**
     * setIsHit changes it on a held copy, and the change travels with toString and the Parcel
     * form, since both serialize the current fields.
     */
    private int isHit;
    private int totalContribution;
    /**
     * coinBalance and beanorignal are numbers, while niuCoin and the other money amounts below are
     * strings as sent.
     */
    private double coinBalance;
    private double beanorignal;
    private String currentRoomNum;
    private String balance;
    private String saleAmount;
    private String commissionAmount;
    private String commissionRate;
    private String niuCoin;
    private String niuDrill;
    private String withdrawed;
    private String withdrawing;
    private String payPwd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSnap() {
        return snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getIntro() {
        return intro;
    }

    public String getApproveid() {
        return approveid;
    }

    public String getTag() {
        return tag;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWetChatName() {
        return wetChatName;
    }

    public String getQqName() {
        return qqName;
    }

    public String getBroadcasting() {
        return broadcasting;
    }

    public String getFolloweesCount() {
        return followeesCount;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getIsHit() {
        return isHit;
    }

    public void setIsHit(int isHit) {
        this.isHit = isHit;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public double getCoinBalance() {
        return coinBalance;
    }

    public double getBeanorignal() {
        return beanorignal;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public String getBalance() {
        return balance;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getNiuCoin() {
        return niuCoin;
    }

    public String getNiuDrill() {
        return niuDrill;
    }

    public String getWithdrawed() {
        return withdrawed;
    }

    public String getWithdrawing() {
        return withdrawing;
    }

    public String getPayPwd() {
        return payPwd;
    }

    /**
     * Whether the signed-in user follows the user last loaded (RetrofitSource.getUserInfo records it).
     */
    public static int getIsAttention() {
        return isAttention;
    }

    /**
     * Overwrites the one shared value; the last caller wins.
     */
    public static void setIsAttention(int attention) {
        isAttention = attention;
    }

    /**
     * The per-user follow state the server sends.
     */
    public int getAttention() {
        return attention;
    }

    @Override
    public String toString() {
        // Serializes the current instance fields, the static follow flag excluded.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string; createFromParcel must read exactly one back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Parses the JSON back; the static follow flag is not part of it and keeps whatever
            // was last set.
            return new Gson().fromJson(in.readString(), UserInfo.class);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

}
