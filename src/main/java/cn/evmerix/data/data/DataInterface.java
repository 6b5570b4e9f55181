package cn.evmerix.data.data;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class DataInterface {
    public static Context context;

    /**
     * The backend's address, read here alone: the system property "backend.url", else the stand-in server on this machine.
     */
    public static String getServerUrl() {
        return System.getProperty("backend.url", "http://127.0.0.1:8089/");
    }

    /**
     * Sends every request, the absolute addresses the code names too, to the backend.
     */
    public static final Interceptor TO_SERVER = chain -> {
        HttpUrl server = HttpUrl.parse(getServerUrl());
        HttpUrl url = chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    };
}
