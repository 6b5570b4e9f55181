// Stand-in for NoHttp 1.0.x rest.Response: the parsed result, headers and time of a request.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {
    private final T result;
    private final Headers headers;
    private final long networkMillis;

    Response(T result, Headers headers, long networkMillis) {
        this.result = result;
        this.headers = headers;
        this.networkMillis = networkMillis;
    }

    public T get() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }
}
