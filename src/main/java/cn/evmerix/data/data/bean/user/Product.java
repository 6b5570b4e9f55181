/*
 * Maps a paged product response with page, pages, rows and serverTime, plus a list of product
 * entries bound by @SerializedName keys.
 */
package cn.evmerix.data.data.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public   class Product {


    /**
     * page : 1
     * pages : 1
     * rows : 10
     * server_time : 0
     */

    @SerializedName("page")
    public int    page;
    @SerializedName("pages")
    public int    pages;
    @SerializedName("rows")
    public int    rows;
    @SerializedName("server_time")
    public int    serverTime;
    @SerializedName("list")
    public List<ListBean> list;

    /**
     * Prices and group size are Strings, so arithmetic on goodsPrice, groupPrice or groupNum needs
     * parsing first.
     */
    public static class ListBean {

        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("cover")
        public String cover;
        @SerializedName("goods_price")
        public String goodsPrice;
        @SerializedName("group_num")
        public String groupNum;
        @SerializedName("group_price")
        public String groupPrice;
    }
}
