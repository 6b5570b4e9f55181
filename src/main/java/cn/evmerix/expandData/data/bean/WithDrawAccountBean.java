/*
 * Holds one finance account as listed by the account lookup. It carries its id and name, and keeps
 * its creation and update timestamps as nested objects of timezone type, date text and timezone.
 */
package cn.evmerix.expandData.data.bean;

public class WithDrawAccountBean {

    /**
     * id : 2
     * name : string
     * customer : {"id":1,"name":"string","telephone":"string"}
     * create_time : {"timezone_type":1,"date":"2018-07-21 14:18:58","timezone":"+08:00"}
     * update_time : {"timezone_type":1,"date":"2018-07-21 14:18:58","timezone":"+08:00"}
     */

    public int id;
    /**
     * The sample also shows a customer object, but no field here matches it.
     */
    public String name;
    public CreateTimeBean create_time;
    public UpdateTimeBean update_time;

    public static class CreateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-07-21 14:18:58
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }

    public static class UpdateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-07-21 14:18:58
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }
}
