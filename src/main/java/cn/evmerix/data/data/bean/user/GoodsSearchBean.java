/*
 * One goods search result: id, title, cover and group price as text.
 */
package cn.evmerix.data.data.bean.user;

public class GoodsSearchBean {
    public int id;
    public String title;
    public String cover;
    public String group_price;
}
