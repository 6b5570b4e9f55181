/*
 * Holds a dynamic count and a server time string from a response, extending BaseBean, with plain
 * getters and setters.
 */
package cn.evmerix.data.data.bean.user;

import cn.evmerix.data.http.bean.BaseBean;

public class CensusTrendsBean extends BaseBean {

    /**
     * dynamic : 164
     * server_time : 1513737489
     */

    private int dynamic;
    private String server_time;

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }
}
