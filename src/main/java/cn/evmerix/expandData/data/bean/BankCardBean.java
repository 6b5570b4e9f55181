package cn.evmerix.expandData.data.bean;

/**
 * Response bean for a saved bank card; field names must stay equal to the JSON keys.
 */
public class BankCardBean {

    /**
     * id : 1
     * bank_name : Yap
     * name : fdsf
     * number : fdfs
     * tel : string
     * identity_card_number : string
     * create_time : {"timezone_type":1,"date":"2018-07-21 14:53:18","timezone":"+08:00"}
     * update_time : {"timezone_type":1,"date":"2018-07-21 14:53:18","timezone":"+08:00"}
     */

    public int id;
    public String bank_name;
    public String name;
    public String number;
    public String tel;
    /**
     * Identity card number is kept as plain text on this bean.
     */
    public String identity_card_number;
    public CreateTimeBean create_time;
    /**
     * Update time has the same shape as create time but stays a separate class, so each can change
     * on its own.
     */
    public UpdateTimeBean update_time;

    public static class CreateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-07-21 14:53:18
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }

    public static class UpdateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-07-21 14:53:18
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }
}
