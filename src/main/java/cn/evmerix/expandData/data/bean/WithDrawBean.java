package cn.evmerix.expandData.data.bean;

/**
 * Response bean returned after a withdrawal request is created.
 */
public class WithDrawBean {

    /**
     * id : 1
     * status : 0
     * amount : string
     * customer : {"id":1,"name":"string","telephone":"string"}
     * card : {"id":1,"bank_name":"string","number":"string","name":"string","tel":"string","identity_card_number":"string"}
     * account : {"id":1,"name":"string"}
     * create_time : {"timezone_type":1,"date":"2018-07-21 14:24:17","timezone":"+08:00"}
     * update_time : {"timezone_type":1,"date":"2018-07-21 14:24:17","timezone":"+08:00"}
     * ledger : string
     */

    public int id;
    /**
     * Numeric status code; the sample shows 0 for a new request.
     */
    public int status;
    public String amount;
    public CreateTimeBean create_time;
    public UpdateTimeBean update_time;
    /**
     * Declared as Object because the ledger shape is not fixed by the sample.
     */
    public Object ledger;

    public static class CreateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-07-21 14:24:17
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }

    public static class UpdateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-07-21 14:24:17
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }
}
