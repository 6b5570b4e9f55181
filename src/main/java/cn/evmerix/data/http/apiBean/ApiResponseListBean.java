/*
 * Wraps a paged list reply: err_code and err_msg fill code and info, and the page, limit and total
 * counters decide whether more pages exist.
 */
package cn.evmerix.data.http.apiBean;

import cn.evmerix.data.http.IApiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponseListBean<T> implements IApiResponse {
    @SerializedName("err_code")
    private int code;
    @SerializedName("err_msg")
    private String info;
    private List<T> data;
    private int page;
    private int limit;
    private int total;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getInfo() {
        // Returns an empty string in place of null, so callers can show it without a null check.
        return info == null ? "" : info;
    }

    @Override
    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    public List<T> getData() {
        return data;
    }

    public boolean isHasNext() {
        // Example: page 2, limit 10 and total 25 gives 20 < 25, so true; page 3 gives 30, so
        // false.
        return page * limit < total;
    }
}
