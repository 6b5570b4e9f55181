/*
 * Declares Retrofit endpoints for listing, creating and editing bank cards, behind one lazily
 * built shared service. The list call returns raw JSON so the caller can read paging and embedded
 * items itself. Create and edit turn the reply straight into a BankCardBean, and edit puts the
 * card id into the URL path.
 */
package cn.evmerix.expandData.http.api;

import cn.evmerix.expandData.data.bean.BankCardBean;
import cn.evmerix.expandData.data.bean.PostBean.BankCardPostBean;
import cn.evmerix.expandData.http.ApiBuild;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class BankCardApi {

    public static Service instance;

    /**
     * Builds the service through ApiBuild.createApi on the first call and returns the cached
     * instance after that; the public field can also be assigned directly.
     */
    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }

    //银行卡Api
    public interface Service {
        //获取银行卡列表
        @GET("apigility-logic/finance/credit-card")
        Call<JsonObject> getBankCardList(@QueryMap HashMap<String, String> options);

        //创建银行卡
        @POST("apigility-logic/finance/credit-card")
        Call<BankCardBean> createBankCard(@Body BankCardPostBean postBody);

        //编辑银行卡
        @PATCH("apigility-logic/finance/credit-card/{id}")
        Call<BankCardBean> editBankCard(@Path("id") String id, @Body BankCardPostBean postBody);
    }
}
