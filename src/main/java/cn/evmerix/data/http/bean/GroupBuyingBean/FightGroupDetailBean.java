/*
 * Wraps one package-private OpenGroupListBean reference and has no methods.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

public class FightGroupDetailBean {
    OpenGroupListBean openGroupListBean;
}
