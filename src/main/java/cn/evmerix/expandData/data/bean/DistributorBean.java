package cn.evmerix.expandData.data.bean;

import java.util.List;

/**
 * Response bean for a distributor; several fields come back as null or as an empty array.
 */
public class DistributorBean {


    /**
     * id : 1
     * meilibo_user_id : null
     * code : string
     * name : string
     * upstream_distributor : null
     * downstream_distributors : {"0":2}
     * leader : null
     * commissions : [{"_embedded":{"ledger":{"name":"balance","balance":"40"}}},{"_embedded":{"ledger":{"name":"cumulative","balance":"50"}}}]
     * events : []
     * create_time : {"timezone_type":1,"date":"2018-08-18 15:52:40","timezone":"+08:00"}
     * update_time : []
     * _links : {"self":{"href":"..."}}
     */

    public int id;
    /**
     * Declared as Object because the sample payload holds null here, so no concrete type is fixed.
     */
    public Object meilibo_user_id;
    public String code;
    public String name;
    public Object upstream_distributor;
    /**
     * Sample payload is an object keyed by index, for example {"0":2}; this empty class maps none
     * of its entries.
     */
    public DownstreamDistributorsBean downstream_distributors;
    public Object leader;
    /**
     * Sample payload is an array; its entries map to an empty class, so commission ledgers are not
     * read from it.
     */
    public List<CommissionsBean> commissions;
    public List<EventsBean> events;
    public CreateTimeBean create_time;
    /**
     * The sample shows an empty array here when no update time exists, so it is kept as the
     * parsed value of either form.
     */
    public Object update_time;
    public LinksBean _links;

    public static class CreateTimeBean {
        /**
         * timezone_type : 1
         * date : 2018-08-18 15:52:40
         * timezone : +08:00
         */

        public int timezone_type;
        public String date;
        public String timezone;
    }

    public static class UpdateTimeBean {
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

    public static class CommissionsBean {

    }

    public static class DownstreamDistributorsBean {
    }

    public static class EventsBean {
    }
}
