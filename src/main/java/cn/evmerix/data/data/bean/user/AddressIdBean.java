package cn.evmerix.data.data.bean.user;

import cn.evmerix.data.http.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录请求返回家庭地址data
 *
 */

public class AddressIdBean extends BaseBean {

    /**
     * id : 2
     */
    @SerializedName("id")
    public int id;
}
