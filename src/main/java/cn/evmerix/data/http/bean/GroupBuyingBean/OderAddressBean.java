/*
 * Declares an empty class with no fields or methods.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

public class OderAddressBean {
}
