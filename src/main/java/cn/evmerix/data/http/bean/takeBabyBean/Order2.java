/*
 * Two public fields, id and order_sn, read and written directly, with no accessors.
 */
package cn.evmerix.data.http.bean.takeBabyBean;

public class Order2 {
    public int id;
    public String order_sn;
}
