package cn.evmerix.expandData.data.bean;

import com.google.gson.JsonObject;

/**
 * Income record row; the distributor name is read from the nested _embedded JSON instead of from a
 * typed field.
 */
public class DistributorRecordBean {

    /**
     * id : 9
     * title : 每日商品分配统计
     * amount : 5400
     * percent : 100
     * create_time : {"timezone_type":1,"date":"2018-08-23 00:00:00","timezone":"+08:00"}
     * _embedded : {"account":{...},"source_ledger":{...},"target_ledger":{...},"event":{"_embedded":{"distributor":{"name":...}}}}
     */

    public int id;
    public String title;
    public String amount;
    public String percent;
    public CreateTimeBean create_time;
    /**
     * Kept as a raw JsonObject so the deep event path can be walked by getName.
     */
    public JsonObject _embedded;

    /**
     * Returns an empty string whenever _embedded is null or any step of
     * event/_embedded/distributor/name is missing, so callers never get null.
     */
    public String getName() {
        String distributorName = "";
        try {
            distributorName = _embedded.getAsJsonObject("event").getAsJsonObject("_embedded").getAsJsonObject("distributor").get("name").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distributorName;
    }

    public static class CreateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-08-23 00:00:00
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }
}
