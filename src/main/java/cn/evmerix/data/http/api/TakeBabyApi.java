/*
 * Declares the snatch endpoints: round detail, several filtered views of shop/snatch/list, join
 * records, rank, and a user's own entries, all from one lazily created service.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.bean.takeBabyBean.JoinRecordBean;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyDetail;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyListBean;
import cn.evmerix.data.http.bean.takeBabyBean.TopRankBean;
import cn.evmerix.expandData.http.ApiBuild;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.*;

public class TakeBabyApi {

    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }

    public interface Service {
        @GET("shop/snatch/detail")
        Call<TakeBabyDetail> takeBabyDetail(@Query("token") String token, @Query("id") int id, @Query("with") String with);

        /**
         * The four list methods share shop/snatch/list and differ by filter: goods id here, then
         * status, then lucky user id, then sort plus status.
         */
        @GET("shop/snatch/list")
        Call<ApiResponseListBean<TakeBabyListBean>> takeBabyHistoryList(@Query("with") String with, @Query("cond[goods_id]") int goodsId, @Query("limit") int limit, @Query("page") int page);

        @GET("shop/snatch/list")
        Call<ApiResponseListBean<TakeBabyListBean>> takeBabyList(@Query("with") String with, @Query("limit") int limit, @Query("page") int page, @Query("cond[status]") int status);

        /**
         * user_id is a String sent as cond[lucky_user_id]; a null value leaves the filter out of
         * the query.
         */
        @GET("shop/snatch/list")
        Call<ApiResponseListBean<TakeBabyListBean>> getWin(@Query("with") String with, @Query("limit") int limit, @Query("page") int page, @Query("cond[lucky_user_id]") String user_id);

        @GET("shop/snatch/list")
        Call<ApiResponseListBean<TakeBabyListBean>> publishList(@Query("with") String with, @Query("limit") int limit, @Query("page") int page, @Query("sort") String sort, @Query("cond[status]") int status);

        /**
         * Join records and rank both filter on cond[round_id], and rank also takes a sort string.
         */
        @GET("shop/snatch/records")
        Call<ApiResponseListBean<JoinRecordBean>> joinSnatchHistoryList(@Query("with") String with, @Query("cond[round_id]") int roundId, @Query("limit") int limit, @Query("page") int page);

        @GET("shop/snatch/rank")
        Call<ApiResponseListBean<TopRankBean>> topRankList(@Query("cond[round_id]") int roundId, @Query("limit") int limit, @Query("page") int page, @Query("with") String with, @Query("sort") String sort);

        /**
         * Reuses TopRankBean as the row type for the user's own entries; type selects the view
         * with an int whose values this code does not define.
         */
        @GET("shop/snatch/mine")
        Call<ApiResponseListBean<TopRankBean>> mySnatchList(@Query("type") int type, @Query("user_id") String userId, @Query("limit") int limit, @Query("page") int page, @Query("with") String with);
    }
}
