/*
 * Builds and caches the shared HTTP stack for calling REST services: one OkHttpClient and two
 * Retrofit instances that convert JSON with Gson. Both Retrofit instances reuse the same client.
 * Its inline interceptor stamps every request with device headers, adds an Authorization header
 * when the account is logged in, and can log timing. createApi goes through the default Retrofit,
 * built lazily from ApiConfig's base URL, while getBaseApiUrlRetrofit serves a caller-chosen URL.
 */
package cn.evmerix.expandData.http;

import android.os.Build;
import android.util.Log;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.expandData.Config;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiBuild {
    public static String Tag = "ApiBuild";

    public static OkHttpClient client;
    public static Retrofit retrofit;
    public static Retrofit baseRetrofit;
    private static String baseRetrofitUrl;

    /**
     * Each call asks the cached default Retrofit for a new service proxy of the given interface.
     */
    public static <S> S createApi(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    public static Retrofit getRetrofit() {
        // The instance is built only once, so later changes to ApiConfig.getBaseApiUrl() have no
        // effect on the cached Retrofit.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getBaseApiUrlRetrofit(String baseApiUrl) {
        // The null check runs first, so baseRetrofitUrl is never dereferenced before it is set.
        // Only one alternate URL is kept, so alternating between two URLs rebuilds the instance on
        // every switch.
        if (baseRetrofit == null || !baseRetrofitUrl.equals(baseApiUrl)) {
            baseRetrofitUrl = baseApiUrl;
            baseRetrofit = new Retrofit.Builder()
                    .baseUrl(baseApiUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient())
                    .build();
        }
        return baseRetrofit;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(DataInterface.TO_SERVER)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            if (Config.sEnableLog) {
                                Log.i("http:", "response:" + chain.request().url().toString());
                            }
                            Request originalRequest = chain.request();
                            Request.Builder originalRequestBuilder = originalRequest.newBuilder();
                            // header() replaces any existing value of the same name rather than
                            // adding a second one.
                            if (AccountRepository.isLogin()) {
                                // The value is the stored token with the fixed prefix "milibo " in
                                // front of it.
                                String token = "milibo " + AccountRepository.getToken();
                                originalRequestBuilder.header("Authorization", token);
                                if (Config.sEnableLog) {
                                    Log.i(Tag, "token: ***");
                                }

                            }

                            originalRequestBuilder
                                    .header("os", "android")
                                    .header("sdk", String.valueOf(Build.VERSION.SDK_INT))
                                    .header("model", Build.MODEL)
                                    .header("brand", Build.BRAND)
                                    .header("device", Build.DEVICE)
                                    .header("Content-Type", "application/json")
                                    .header("Accept", "application/json")
                                    .header("app_version_code", String.valueOf(CommonUtil.getVersionCode(DataInterface.context)));

                            // The original method and body are copied over unchanged, so only the
                            // headers differ from the incoming request.
                            Request request = originalRequestBuilder.method(originalRequest.method(), originalRequest.body()).build();

                            // nanoTime gives a monotonic interval; dividing the difference by 1e6
                            // yields milliseconds, e.g. 2,500,000 ns becomes 2.5ms.
                            long t1 = System.nanoTime();
                            if (Config.sEnableLog) {
                                // the Authorization header is left out of the log
                                Log.i(Tag, String.format("Sending request %s on %s%n%s\n%s",
                                        request.url(), chain.connection(),
                                        request.headers().newBuilder().removeAll("Authorization").build(),
                                        request.toString()));
                            }
                            // If proceed throws an IOException, it propagates to the caller and
                            // the response log is skipped.
                            Response response = chain.proceed(request);
                            long t2 = System.nanoTime();
                            if (Config.sEnableLog) {
                                Log.i(Tag, String.format("Received response for %s in %.1fms%n%s",
                                        response.request().url(), (t2 - t1) / 1e6d, response.headers()));
                            }
                            return response;
                        }
                    }).build();
        }
        return client;
    }

    /**
     * Counts this response plus every earlier response reached through priorResponse; a response
     * that followed one redirect returns 2.
     */
    private static int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }
}
