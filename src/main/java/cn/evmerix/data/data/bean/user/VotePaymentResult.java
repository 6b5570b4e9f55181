/*
 * Payment reply with a status, a message and untyped data. Only mapKey has a setter, which lets a
 * caller tag a result after parsing.
 */
package cn.evmerix.data.data.bean.user;

public class VotePaymentResult {
    private int status;
    private String msg;
    private Object data;
    private Integer mapKey;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public Integer getMapKey() {
        return mapKey;
    }

    public void setMapKey(Integer mapKey) {
        this.mapKey = mapKey;
    }
}
