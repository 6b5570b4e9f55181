/*
 * Exposes the endpoint that returns a Qiniu upload token, through a service that getInstance
 * creates on first use and caches in the static field.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.http.bean.common.QiNiuTokenBean;
import cn.evmerix.expandData.http.ApiBuild;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.*;

public class CommonApi {

    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }

    public interface Service {
        @GET("shop/common/qiniu-token")
        Call<QiNiuTokenBean> getQiNiuToken();
    }
}
