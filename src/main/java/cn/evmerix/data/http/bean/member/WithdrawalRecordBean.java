/*
 * Wraps the "data" list of withdrawal records. Each record holds a type, amount, phone, name and
 * time, all as strings.
 */
package cn.evmerix.data.http.bean.member;

import java.util.List;

public class WithdrawalRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The fields keep their snake_case names because Gson maps by field name. The getters use
         * camelCase, so rename the fields and the JSON keys stop matching.
         */
        private String withdrawal_type;
        private String money;
        private String phone;
        private String name;
        private String withdrawal_time;

        public String getWithdrawalType() {
            return withdrawal_type;
        }

        public String getMoney() {
            return money;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getWithdrawalTime() {
            return withdrawal_time;
        }
    }
}
