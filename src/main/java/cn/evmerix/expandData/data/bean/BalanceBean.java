/*
 * A plain data object for one balance ledger entry. Its public field names copy the keys of the
 * sample JSON above them, and nested classes hold the creation timestamp and the self link.
 */
package cn.evmerix.expandData.data.bean;

public class BalanceBean {


    /**
     * id : 3
     * account : detailed
     * amount : 63
     * amount_type : 1
     * balance : 63
     * create_time : {"timezone_type":1,"date":"2018-08-18 00:00:00","timezone":"+08:00"}
     * _links : {"self":{"href":"..."}}
     */

    public int id;
    public String account;
    public String amount;
    /**
     * amount_type is an int, while amount and balance are declared as strings even though the
     * sample shows bare numbers.
     */
    public int amount_type;
    public String balance;
    public CreateTimeBean create_time;
    public LinksBean _links;

    public static class CreateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-08-18 00:00:00
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }

    public static class LinksBean {
        /**
         * self : {"href":"..."}
         */

        public SelfBean self;

        public static class SelfBean {

            public String href;
        }
    }
}
