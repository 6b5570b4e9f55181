/*
 * Declares Retrofit endpoints for distributor lookup, the finance account, commission records,
 * withdrawal and ledger balances, behind one lazily built shared service. Distributor queries send
 * a single filter as three indexed query parameters: field, type and value. Most other reads take
 * a free-form query map and return raw JSON, and only the withdrawal POST maps its reply to a
 * bean. The two distributor getters hit the same path, as do the two ledger getters; the ledger
 * pair differ only by Map versus HashMap.
 */
package cn.evmerix.expandData.http.api;

import cn.evmerix.expandData.data.bean.PostBean.WithDrawPostBean;
import cn.evmerix.expandData.data.bean.WithDrawBean;
import cn.evmerix.expandData.http.ApiBuild;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class DistributionApi {

    public static Service instance;

    /**
     * Created through ApiBuild.createApi on the first call; later calls reuse the cached instance.
     */
    public static Service getInstance() {
        if(instance == null){
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }
    //分销Api
    public interface Service {
        //获取分销商ID
        @GET("meilibo/distribution/meilibo-distributor")
        Call<JsonObject> getMeiliboDistributorId(@Query("filter[0][field]") String field, @Query("filter[0][type]") String type, @Query("filter[0][value]") String values);

        //获取分销商信息
        @GET("meilibo/distribution/meilibo-distributor")
        Call<JsonObject> getDistributor(@Query("filter[0][field]") String field, @Query("filter[0][type]") String type, @Query("filter[0][value]") String values);

        //获取个人帐户信息
        @GET("apigility-logic/finance/account")
        Call<JsonObject> getFinanceAccount(@QueryMap HashMap<String, String> options);

        //获取分销收支记录
        @GET("apigility-logic/distribution/commission")
        Call<JsonObject> getBlanceRecord(@QueryMap HashMap<String, String> options);

        //提现
        @POST("apigility-logic/finance/card-withdraw")
        Call<WithDrawBean> withDraw(@Body WithDrawPostBean postBody);

        //获取分销者金额
        @GET("apigility-logic/finance/ledger")
        Call<JsonObject>getUserDistributorBlance(@QueryMap Map<String, String> options);

        //获取分销者金额总收益
        @GET("apigility-logic/finance/ledger")
        Call<JsonObject>getUserDistributorTotalBlance(@QueryMap HashMap<String, String> options);

    }
}
