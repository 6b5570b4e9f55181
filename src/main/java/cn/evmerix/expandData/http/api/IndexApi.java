/*
 * Defines an index service with a distributor fetch mapped to UserBean and a paged feedback list,
 * built by a private factory from ApiBuild's Retrofit.
 */
package cn.evmerix.expandData.http.api;

import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.expandData.http.ApiBuild;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class IndexApi {

    private static IndexService create() {
        return ApiBuild.getRetrofit().create(IndexService.class);
    }

    public interface IndexService {
        /**
         * Retrofit resolves a leading slash against the host root, so any path in the base URL is
         * dropped for this call only.
         */
        @GET("/meilibo/distribution/meilibo-distributor")
        Call<UserBean> getData();

        //获取用户的问题反馈列表
        @GET("help/question")
        Call<JsonObject> getList(@Query("page_no") int page_no, @Query("page_size") int page_size);

    }
}
