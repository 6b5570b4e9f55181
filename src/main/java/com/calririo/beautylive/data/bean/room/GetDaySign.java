/*
 * Answer to RetrofitSource.getSignInfoFromServer, parsed directly instead of inside BaseResponse.
 * The nested Data holds the running sign-in count, today's flag as an int and the list of reward
 * amounts.
 */
package com.calririo.beautylive.data.bean.room;

import java.util.List;

/**
 * A user's sign-in state: code "0" while today is still open.
 */
public class GetDaySign {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int signDays;
        private int signedToday;
        /**
         * Null when the JSON omits it, so check before indexing.
         */
        private List<Integer> rewards;

        public List<Integer> getRewards() {
            return rewards;
        }

        public int getSignDays() {
            return signDays;
        }

        public int getSignedToday() {
            return signedToday;
        }
    }

}
