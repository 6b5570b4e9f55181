/*
 * Error code and message shared by single-object replies, read from err_code and err_msg, with no
 * setters.
 */
package cn.evmerix.data.http.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBean {
    @SerializedName("err_code")
    private int errCode;
    @SerializedName("err_msg")
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
