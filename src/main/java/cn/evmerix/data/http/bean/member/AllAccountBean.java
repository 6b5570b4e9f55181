/*
 * Models a member's accounts: a total amount as a string and a list of accounts, each with an id,
 * type, name and number. Both classes are Serializable, so the whole object can go through Java
 * serialization.
 */
package cn.evmerix.data.http.bean.member;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AllAccountBean implements Serializable {
    /**
     * A string, exactly as the server sent it.
     */
    @SerializedName("all_money")
    private String allMoney;
    @SerializedName("account_list")
    private List<AccountListBean> accountList;

    public String getAllMoney() {
        return allMoney;
    }

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    /**
     * Must stay Serializable. Otherwise serializing the outer bean with a non-empty list throws
     * NotSerializableException.
     */
    public static class AccountListBean implements Serializable {
        private String id;
        private String type;
        private String name;
        private String number;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
