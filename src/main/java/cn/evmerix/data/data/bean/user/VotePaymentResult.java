package cn.evmerix.data.data.bean.user;

public class VotePaymentResult {
    private int status;
    private String msg;
    private Object data;
    private String mapKey;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }
}
