/*
 * Models an order payment response: subject, body and channel, plus order_info with its goods
 * lines and pay with the payment parameters. Gson fills each field by its own name except where an
 * annotation gives another key.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import cn.evmerix.data.http.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderPayInfoBean extends BaseBean {
    public String subject;
    public String body;
    public String channel;
    public OrderInfoBean order_info;
    public PayBean pay;

    public static class OrderInfoBean {
        public List<GoodsBean> goods;
        public int id;
        public int user_id;
        public int type;
        /**
         * Amounts such as order_fee and shipping_fee are kept as strings, so any arithmetic has to
         * parse them first.
         */
        public String order_fee;
        public String shipping_fee;
        public int order_status;
        public int shipping_status;
        public int pay_status;
        public int group_status;
        public String order_sn;
        public int create_time;
        public String remark;

        public static class GoodsBean {
            public int id;
            public int order_id;
            public int goods_id;
            public String goods_title;
            public String goods_image;
            public String goods_price;
            public String real_price;
            public int number;
            public int create_time;
        }
    }

    public static class PayBean {
        public String sign;              // 签名


        /**
         * 支付宝参数
         */
        public String order_string;    // 支付信息

        /**
         * 微信支付参数
         */
        public String appid;           // 应用ID
        /**
         * package is a Java keyword and cannot be a field name, so the JSON key is mapped onto
         * packageX.
         */
        @SerializedName("package")
        public String packageX;        // 商品数据包
        public String partnerid;       // 商户号
        public String prepayid;        // 预支付交易会话ID
        public String noncestr;        // 随机字符串
        /**
         * The timestamp is held in a long, while the create_time fields above are ints.
         */
        public long timestamp;         // 时间戳
    }
}
