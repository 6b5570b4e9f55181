package com.calririo.beautylive.util;

import cn.evmerix.data.data.bean.user.Classification;
import cn.evmerix.data.data.bean.user.Product;

/**
 * EventBus events of the live module.
 */
public class Event {

    /**
     * A video category picked on AddActivity.
     */
    public static class EventClassification {
        /**
         * getTitle throws NullPointerException if data is null.
         */
        public final Classification.ListBean data;

        public EventClassification(Classification.ListBean data) {
            this.data = data;
        }

        public String getTitle() {
            return data.title;
        }
    }

    /**
     * A product picked on AddActivity.
     */
    public static class EventProduct {
        public final Product.ListBean data;

        public EventProduct(Product.ListBean data) {
            this.data = data;
        }

        public String getTitle() {
            // Like EventClassification, it needs a non-null data.
            return data.title;
        }
    }

    /**
     * The vote page was shared.
     */
    public static class VoteShare {
    }

    /**
     * A payment's result: "200" paid, anything else not.
     */
    public static class EventPayment {
        private final String payType;
        private final String resultStatus;

        public EventPayment(String payType, String resultStatus) {
            this.payType = payType;
            this.resultStatus = resultStatus;
        }

        /**
         * A string, compared against "200" for success.
         */
        public String getResultStatus() {
            return resultStatus;
        }

        @Override
        public String toString() {
            // For logging the event.
            return "EventPayment{payType=" + payType + ", resultStatus=" + resultStatus + "}";
        }
    }
}
