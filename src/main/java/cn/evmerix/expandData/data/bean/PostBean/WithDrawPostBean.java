/*
 * Request body for a withdrawal: amount, finance account id and bank card id.
 */
package cn.evmerix.expandData.data.bean.PostBean;

public class WithDrawPostBean {

    /**
     * amount : 0
     * account : 1
     * card : 1
     */

    public Float amount;
    public String account;
    public String card;
}
