/*
 * Turns a paged JSON list response into a typed list for DataListCallBack. On success it copies
 * the paging counters into an ApiResponseListBean. It then takes the first member of the _embedded
 * object as the item array and converts it to instances of the class given at construction. The
 * items go to onSuccess with the has-next flag from that bean. Failures are sorted as in the
 * single-object callback, except that an invalid token also clears stored user data. onComplete is
 * called last on every path.
 */
package cn.evmerix.expandData.http.callBack;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.http.ApiErrorCode;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;
import cn.evmerix.expandData.http.apiBean.ApiResponseListBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiListCallBack implements Callback<JsonObject> {
    DataListCallBack dataListCallBack;
    /**
     * Element class that each item of the embedded array is converted into.
     */
    Class<?> claz;

    public ApiListCallBack(Class<?> claz, DataListCallBack callBack) {
        this.dataListCallBack = callBack;
        this.claz = claz;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            ApiResponseListBean apiBean = new ApiResponseListBean();
            JsonObject data = response.body();
            apiBean.setCode(ApiErrorCode.CODE_SUCCESS);
            // Each paging field is optional; a missing one leaves the bean's value unchanged, and
            // isHasNext later works from whatever is set.
            if (data.has("page_count")) {
                apiBean.setPageCount(data.get("page_count").getAsInt());
            }
            if (data.has("page_size")) {
                apiBean.setPageSize(data.get("page_size").getAsInt());
            }
            if (data.has("total_items")) {
                apiBean.setTotalItems(data.get("total_items").getAsInt());
            }
            if (data.has("page")) {
                apiBean.setPageNum(data.get("page").getAsInt());
            }
            // Without an _embedded object neither onSuccess nor onError runs, so the listener only
            // receives onComplete.
            if (data.has("_embedded")) {
                JsonObject listData = data.getAsJsonObject("_embedded");
                Set<Map.Entry<String, JsonElement>> entrySet = listData.entrySet();
                // Only the first entry is read, whatever its key: for
                // {"_embedded":{"items":[a,b]}} the list holds two elements. An empty _embedded
                // object is reported as an error, not as an empty list.
                if (entrySet.size() > 0) {
                    Iterator<Map.Entry<String, JsonElement>> iter = entrySet.iterator();
                    Map.Entry<String, JsonElement> entry = iter.next();
                    if (entry != null) {
                        // The array is written back to a JSON string before GsonUtil converts it
                        // into claz elements.
                        List list = GsonUtil.fromJsonArray(entry.getValue().getAsJsonArray().toString(), claz);
                        apiBean.setData(list);
                        // setData runs first, so the bean holds both the list and the paging
                        // counters when isHasNext is read.
                        dataListCallBack.onSuccess(list, apiBean.isHasNext());
                    } else {
                        dataListCallBack.onError(ApiErrorBean.create("数据格式不对"));
                    }
                } else {
                    dataListCallBack.onError(ApiErrorBean.create("没有数据"));
                }
            }
        } else {
            if (response.code() >= 400) {
                String authentError = response.headers().get("WWW-Authenticate");
                if (authentError != null && authentError.contains("The access token provided is invalid")) {
                    // Unlike ApiCallBack, this callback clears stored user data before it reports
                    // the token expiry.
                    AccountRepository.clearUseData();
                    dataListCallBack.onError(ApiErrorBean.create(ApiErrorCode.ERROR_TOKEN_OVERDUE, "登录失效，请退出重新登录"));
                } else {
                    try {
                        String respStr = new String(response.errorBody().bytes());
                        ApiErrorBean errorBean = GsonUtil.jsonToBean(respStr, ApiErrorBean.class);
                        // A body that parses to no bean is reported as a generic server error with
                        // code ERROR_APP.
                        dataListCallBack.onError(errorBean == null ? ApiErrorBean.create("服务器错误") : errorBean);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dataListCallBack.onError(ApiErrorBean.create(e.getMessage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        dataListCallBack.onError(ApiErrorBean.create(e.getMessage()));
                    }
                }
            } else {
                // Statuses that are neither 2xx nor 400 or above pass through with their HTTP code
                // and reason phrase.
                dataListCallBack.onError(ApiErrorBean.create(response.code(), response.message()));
            }
        }
        // Runs after onSuccess or onError, including the path where _embedded is missing.
        dataListCallBack.onComplete();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        ApiErrorBean bean;
        // The same text match as in ApiCallBack separates a lost connection from other transport
        // failures.
        if (t.getMessage() != null && t.getMessage().contains("unexpected end of stream on okhttp3.Address@")) {
            bean = ApiErrorBean.create(ApiErrorCode.ERROR_NET_CONNET, "没有网络");
        } else {
            bean = ApiErrorBean.create(t.getMessage());
        }
        dataListCallBack.onError(bean);
        dataListCallBack.onComplete();
    }
}
