/*
 * Holds one goods item as returned by the goods detail and goods list endpoints, with prices as
 * strings, counts and flags as ints, and times as longs. It extends BaseBean, so a detail reply
 * also yields err_code and err_msg. The public fields sit beside getters and setters that read and
 * write the same values. type has a setter but no getter, so callers read that field directly.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import cn.evmerix.data.http.bean.BaseBean;
import java.util.ArrayList;
import java.io.Serializable;

/**
 * BaseBean is not Serializable, so Java serialization keeps only the fields declared here, and
 * errCode and errMsg come back as 0 and null.
 */
public class GoodsBean extends BaseBean implements Serializable {
    public int id;
    public String title;
    public String cover;
    public String content;
    /**
     * goods_price, group_price and shipping_fee are strings, so totals need parsing before any
     * arithmetic.
     */
    public String goods_price;
    public String group_price;
    public String shipping_fee;
    public int sell_num;
    /**
     * images_list arrives as a JSON array, while images below is a single string; the two are
     * filled independently.
     */
    public String[] images_list;
    /**
     * When a key is missing, Gson leaves int fields such as group_num and group_days at 0.
     */
    public int group_num;
    public String images;
    public int goods_category;
    public int group_days;
    public int group_free_type;
    public int is_recommend;
    public int is_sale;
    public String rule_url;
    public String share_object;
    /**
     * The three timestamps are longs whose unit is not fixed here; each stays 0 when its key is
     * absent.
     */
    public long create_time;
    public long update_time;
    public long delete_time;
    public int type;
    /**
     * Declared as ArrayList of the same-package Banner, which is Serializable, so the list
     * survives Java serialization intact.
     */
    public ArrayList<Banner> bannerList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    /**
     * Returns the array itself, so changes made through it alter this bean.
     */
    public String[] getImages_list() {
        return images_list;
    }

    public void setImages_list(String[] images_list) {
        this.images_list = images_list;
    }

    public int getGroup_num() {
        return group_num;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(int goods_category) {
        this.goods_category = goods_category;
    }

    public int getGroup_days() {
        return group_days;
    }

    public void setGroup_days(int group_days) {
        this.group_days = group_days;
    }

    public int getGroup_free_type() {
        return group_free_type;
    }

    public void setGroup_free_type(int group_free_type) {
        this.group_free_type = group_free_type;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(int is_sale) {
        this.is_sale = is_sale;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getShare_object() {
        return share_object;
    }

    public void setShare_object(String share_object) {
        this.share_object = share_object;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(long delete_time) {
        this.delete_time = delete_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<Banner> getBannerList() {
        return bannerList;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public void setBannerList(ArrayList<Banner> bannerList) {
        this.bannerList = bannerList;
    }
}
