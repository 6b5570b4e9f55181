/*
 * Gson-mapped error payload. Its status and detail fields back the IApiResponse code and message,
 * and isSuccess is always false. The factories build errors raised inside the app for the
 * callbacks to report.
 */
package cn.evmerix.expandData.http.apiBean;

import cn.evmerix.expandData.http.ApiErrorCode;
import cn.evmerix.expandData.http.IApiResponse;

import com.google.gson.annotations.SerializedName;

public class ApiErrorBean implements IApiResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("detail")
    public String detail;

    @Override
    public int getCode() {
        return status;
    }

    @Override
    public void setCode(int code) {
        status = code;
    }

    @Override
    public String getInfo() {
        return detail;
    }

    @Override
    public void setInfo(String info) {
        this.detail = info;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    /**
     * Uses ERROR_APP as the code when only a message is known, such as a caught exception's
     * message.
     */
    public static ApiErrorBean create(String errorMsg) {
        ApiErrorBean bean = new ApiErrorBean();
        bean.status = ApiErrorCode.ERROR_APP;
        bean.detail = errorMsg;
        return bean;
    }

    /**
     * Keeps the caller's code, e.g. an HTTP status or ERROR_TOKEN_OVERDUE.
     */
    public static ApiErrorBean create(int errorCode, String errorMsg) {
        ApiErrorBean bean = new ApiErrorBean();
        bean.status = errorCode;
        bean.detail = errorMsg;
        return bean;
    }
}
