/*
 * Extends BaseBean with a private id read from the JSON key id, and a public order_sn field.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import cn.evmerix.data.http.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class IdBean extends BaseBean {
    @SerializedName("id")
    private String id;

    public String order_sn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
