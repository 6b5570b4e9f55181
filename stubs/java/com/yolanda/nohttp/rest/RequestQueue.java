// Stand-in for NoHttp 1.0.x rest.RequestQueue: runs requests over OkHttp (to the backend) on a worker thread, reports on the main thread.
package com.yolanda.nohttp.rest;

import android.os.SystemClock;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.PosterHandler;
import com.yolanda.nohttp.RequestMethod;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.evmerix.data.data.DataInterface;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RequestQueue {
    /**
     * One worker thread runs the requests strictly one after another, whereas the NoHttp queue
     * runs several at once; every call also passes through the app's DataInterface.TO_SERVER
     * interceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(DataInterface.TO_SERVER).build();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NoHttp");
        t.setDaemon(true);
        return t;
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final PosterHandler poster = PosterHandler.getInstance();
        poster.post(() -> listener.onStart(what));
        executor.execute(() -> {
            long start = SystemClock.elapsedRealtime();
            int code = -1;
            Runnable result;
            try (okhttp3.Response http = client.newCall(build(request)).execute()) {
                code = http.code();
                String body = http.body() == null ? "" : http.body().string();
                if (!http.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + code);
                }
                Response<T> response = new Response<>(request.parse(body), new Headers(code),
                        SystemClock.elapsedRealtime() - start);
                result = () -> listener.onSucceed(what, response);
            } catch (Exception e) {
                final int responseCode = code;
                final long millis = SystemClock.elapsedRealtime() - start;
                // The tag is always null here, while NoHttp passes the request's tag.
                result = () -> listener.onFailed(what, request.url(), null, e, responseCode, millis);
            }
            final Runnable report = result;
            poster.post(() -> {
                report.run();
                listener.onFinish(what);
            });
        });
    }

    private static okhttp3.Request build(Request<?> request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (request.getRequestMethod() == RequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return builder.url(request.url()).post(form.build()).build();
        }
        HttpUrl.Builder url = HttpUrl.parse(request.url()).newBuilder();
        for (Map.Entry<String, String> e : request.getParams().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.url(url.build()).get().build();
    }

}
