/*
 * Represents a failed API response: err_code and err_msg come from JSON via Gson or from the
 * create factories, and the IApiResponse accessors expose them as code and info.
 */
package cn.evmerix.data.http.apiBean;

import cn.evmerix.data.http.IApiResponse;

import com.google.gson.annotations.SerializedName;

public class ApiErrorBean implements IApiResponse {
    @SerializedName("err_code")
    public int status;

    @SerializedName("err_msg")
    public String detail;		// 错误消息

    @Override
    public int getCode() {
        return status;
    }

    @Override
    public void setCode(int code) {
        this.status = code;
    }

    @Override
    public String getInfo() {
        // A null err_msg is returned as an empty string, so callers of getInfo do not have to
        // check for null.
        return detail == null ? "" : detail;
    }

    @Override
    public void setInfo(String info) {
        this.detail = info;
    }

    @Override
    public boolean isSuccess() {
        // Every instance reports failure, whatever its code.
        return false;
    }

    public static ApiErrorBean create(String error) {
        ApiErrorBean apiError = new ApiErrorBean();
        // The one-argument factory always uses this fixed code.
        apiError.status = -10080;
        apiError.detail = error;
        return apiError;
    }

    public static ApiErrorBean create(int code, String error) {
        ApiErrorBean apiError = new ApiErrorBean();
        apiError.status = code;
        apiError.detail = error;
        return apiError;
    }
}
