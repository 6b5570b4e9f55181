/*
 * One ranking entry: a round id and code count, a codes string, the last IP, city, millisecond and
 * time. It also holds the player's profile, the goods and the round itself.
 */
package cn.evmerix.data.http.bean.takeBabyBean;

import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.ProfileBean;

public class TopRankBean {
    /**
     * Comes as a separate value from the nested round object. The class does not check that the
     * two match.
     */
    private int round_id;
    private int code_num;
    private String codes;
    private String city;
    private String last_ip;
    /**
     * An int kept apart from last_time, which is a long. They are two fields, not one combined
     * time.
     */
    private int last_millisecond;
    private long last_time;
    private ProfileBean profile;
    private GoodsBean goods;
    private RoundsBean round;

    public int getRound_id() {
        return round_id;
    }

    public int getCode_num() {
        return code_num;
    }

    public String getCodes() {
        return codes;
    }

    public String getCity() {
        return city;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public int getLast_millisecond() {
        return last_millisecond;
    }

    public long getLast_time() {
        return last_time;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public RoundsBean getRound() {
        return round;
    }
}
