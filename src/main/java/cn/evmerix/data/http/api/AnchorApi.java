/*
 * Declares the anchor goods endpoints as a Retrofit interface. ApiBuild.createApi builds the
 * service on the first getInstance call, and the static field reuses it afterward.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.bean.anchor.AnchorGoodsBean;
import cn.evmerix.data.http.bean.anchor.AnchorGoodsSimpleListBean;
import cn.evmerix.expandData.http.ApiBuild;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.*;

public class AnchorApi {

    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }

    public interface Service {
        /**
         * ids goes as one query string, so the caller joins several ids into it beforehand.
         */
        @GET("shop/anchor/goods/list")
        Call<ApiResponseListBean<AnchorGoodsSimpleListBean>> getAnchorListGoodsByIds(@Query("ids") String ids);

        @GET("shop/anchor/goods/detail")
        Call<AnchorGoodsBean> getAnchorGoodsByAnchorId(@Query("player_id") String player_id, @Query("goods_id") int goods_id);
    }
}
