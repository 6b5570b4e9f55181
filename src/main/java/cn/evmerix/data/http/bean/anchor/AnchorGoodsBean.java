/*
 * Describes goods returned by the server, with a nested RoundBean, and turns the comma-separated
 * images string into a list through getBigImageList.
 */
package cn.evmerix.data.http.bean.anchor;

import android.text.TextUtils;

import cn.evmerix.data.http.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class AnchorGoodsBean extends BaseBean {
    public String content;                  // 详情页图片地址
    public int code_num;
    public int type;
    public int code_unit;
    public String images;                   // 轮播图片地址
    public String cover;
    public int status;
    public int snatch_num;
    /**
     * Starts as an empty RoundBean, so a freshly built instance has a non-null round.
     */
    public RoundBean round = new RoundBean();
    public String title;
    public int goods_num;
    public float update_time;
    public float create_time;
    public int id;
    public String intro;
    public String goods_categorys;

    /**
     * Builds a new list on each call, and null or empty images gives an empty list. For "a.jpg,
     * ,b.jpg" the split yields "a.jpg", " " and "b.jpg"; the blank middle entry is dropped, giving
     * [a.jpg, b.jpg].
     */
    public List<String> getBigImageList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            String[] arr = images.split(",");
            for (String item : arr) {
                if (!TextUtils.isEmpty(item.trim())) {
                    // Kept entries are added untrimmed, so "a.jpg, b.jpg" gives " b.jpg" with its
                    // leading space.
                    list.add(item);
                }
            }
        }
        return list;
    }

    public static class RoundBean {
        public int code_num;
        public int sale_times;
        public float create_time;
        public float lucky_time;
        public int lucky_user_id;
        public int code_unit;
        public int goods_id;
        public float update_time;
        public float sale_rate;
        public int status;
        public float announce_time;
        public int id;
        public int lucky_code;
    }
}
