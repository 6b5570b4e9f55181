// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.NoHttp): builds JSON requests and queues that run them over OkHttp.
package com.yolanda.nohttp;

import android.app.Application;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import org.json.JSONObject;

public final class NoHttp {
    public static void initialize(Application application) {
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new Request<JSONObject>(url, method) {
            @Override
            protected JSONObject parse(String body) throws Exception {
                return new JSONObject(body);
            }
        };
    }
}
