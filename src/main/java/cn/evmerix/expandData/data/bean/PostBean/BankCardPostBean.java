package cn.evmerix.expandData.data.bean.PostBean;

/**
 * Request body for creating or editing a bank card; field names are the JSON keys sent.
 */
public class BankCardPostBean {

    /**
     * bank_name : string
     * name : string
     * number : string
     * tel : string
     * identity_card_number : string
     * customer : 123
     */

    public String bank_name;
    public String name;
    public String number;
    public String tel;
    public String identity_card_number;
    /**
     * Customer id is sent as a string; the edit path leaves it null.
     */
    public String customer;
}
