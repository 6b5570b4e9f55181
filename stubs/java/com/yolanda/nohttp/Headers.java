// Stand-in for NoHttp 1.0.x Headers: the response code and header fields of a response.
package com.yolanda.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {
    private final int responseCode;
    private final Map<String, List<String>> fields;

    public Headers(int responseCode, Map<String, List<String>> fields) {
        this.responseCode = responseCode;
        this.fields = fields;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getValue(String name) {
        List<String> values = fields.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
