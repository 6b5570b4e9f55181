/*
 * One join record: a count and a codes string, the city and IP, a create time as a long, and the
 * joiner's profile.
 */
package cn.evmerix.data.http.bean.takeBabyBean;

import cn.evmerix.data.http.bean.GroupBuyingBean.ProfileBean;

public class JoinRecordBean {
    private int code_num;
    /**
     * A separate string from code_num. The class does not check that the two agree.
     */
    private String codes;
    private String city;
    private String ip;
    private long create_time;
    private ProfileBean profile;

    public int getCode_num() {
        return code_num;
    }

    public String getCodes() {
        return codes;
    }

    public String getCity() {
        return city;
    }

    public String getIp() {
        return ip;
    }

    public long getCreate_time() {
        return create_time;
    }

    public ProfileBean getProfile() {
        return profile;
    }
}
