/*
 * Shipment tracking reply: carrier, shipping number and trace lines, plus BaseBean's errors.
 */
package cn.evmerix.data.data.bean.user;

import cn.evmerix.data.http.bean.BaseBean;
import java.util.List;

public class Logistics extends BaseBean {
    public String company;
    public String shipping_sn;
    public List<String> traces;
}
